/*
 * A load scans the status folder on external storage, keeps files whose names contain a video
 * extension, and sorts them by modification time into the static AppConstants.videoItems list,
 * which the grid's adapter reads directly. LoadRecentTask performs that load for onResume and
 * pull-to-refresh, binding a fresh adapter and tap listener only when it finds something and
 * otherwise showing the empty view. A tap waits for an interstitial ad callback, then opens the
 * video viewer with the tapped index. Each cell's download button copies its file into the
 * download folder and records the copy, which later binds read to show the saved icon.
 */
package app.selnoria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_VideoViewerActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.GBV_W_SquareFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists video statuses found in the messaging app's status folder, newest first, in a grid backed
 * by the shared AppConstants.videoItems list.
 */
@SuppressLint("WrongConstant")
public class RecentVideosFragment extends Fragment {
    /**
     * Static, so the flag is shared by every instance of this fragment; only ever written false
     * here, so onResume always takes the reload branch through the task.
     */
    private static boolean needsReload = false;
    /**
     * Assigned only by LoadRecentTask after a non-empty scan, so it stays null until the first
     * such scan and otherwise keeps the adapter from the most recent one.
     */
    VideoAdapter adapter;
    /**
     * Made visible when a load finds no videos and hidden when an adapter is bound.
     */
    LinearLayout emptyView;
    SwipeRefreshLayout refreshLayout;
    int clickedPosition;
    View clickedView;
    private GridView gridView;
    private ActionMode actionMode;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay public and parameterless.
     */
    public RecentVideosFragment() {
        new ArrayList<>();
    }

    /**
     * On each call, either runs a full reload through the task or, when needsReload is set,
     * rescans and refreshes the existing adapter. The flag is cleared afterwards either way.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!needsReload) {
            new LoadRecentTask().execute();
        } else {
            // The branch tests the list left by the previous load before any rescan, so an empty
            // list only reveals the empty view, while a non-empty one is rebuilt in place and
            // reported to the existing adapter.
            if (com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.size() > 0) {
                loadStatuses();
                sortStatuses();
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // Cleared after either branch, so a set flag affects only the next resume.
        needsReload = false;
    }


    /**
     * Rebuilds AppConstants.videoItems from disk. The list is cleared first, so a missing folder
     * leaves it empty rather than stale.
     */
    public void loadStatuses() {
        com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.clear();

        // The folder is chosen by probing: the top-level status path is used when it exists as a
        // directory, otherwise the path under Android/media is taken unchecked, and the
        // isDirectory test below decides whether anything is scanned.
        StringBuilder fileName = new StringBuilder();
        fileName.append(Environment.getExternalStorageDirectory());

        File file = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/");
        if (file.exists() && file.isDirectory())
            fileName.append("/WhatsApp/Media/.Statuses/");
        else
            fileName.append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");

        File wAppStatusFolder = new File(fileName.toString());

        // When neither location is a directory the scan is skipped and the list stays empty from
        // the clear above.
        if (wAppStatusFolder.isDirectory()) {

            // listFiles returns null on an I/O error even for a directory; the list then stays
            // empty.
            File[] fls = wAppStatusFolder.listFiles();
            if (fls == null) {
                return;
            }

            for (int i = 0; i < fls.length; i++) {
                // Names are matched with contains, not endsWith, against either video extension,
                // so a name holding the extension text anywhere is taken; the file contents are
                // never inspected.
                if (fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoExtension) || fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.altVideoExtension)) {
                    model.StatusVideoItem vidItem = new model.StatusVideoItem();
                    vidItem.setName(fls[i].getName());
                    vidItem.setPath(fls[i].getPath());
                    // A new File on the same path gives the same lastModified as fls[i]; a value
                    // of 0 means the time could not be read, and such items sort last.
                    vidItem.setLastModified(new File(fls[i].getPath()).lastModified());

                    com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.add(vidItem);
                }
            }
        }
    }

    /**
     * Orders newest first. Both branches agree: the hand-written one returns 1 when other is
     * newer, and the second compares other against one with Long.compareTo. Example: one at 100
     * and other at 200 gives 1, so one sorts after other. Ties give 0, and Collections.sort is
     * stable, so equal times keep the directory listing order.
     */
    public void sortStatuses() {
        Collections.sort(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems, new Comparator<model.StatusVideoItem>() {
            public int compare(model.StatusVideoItem one, model.StatusVideoItem other) {
                if (Build.VERSION.SDK_INT >= 19) {
                    return other.getLastModified() > one.getLastModified() ? 1 : (other.getLastModified() == one.getLastModified() ? 0 : -1);
                }

                return Long.valueOf(other.getLastModified()).compareTo(one.getLastModified());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opts this fragment into the host activity's options menu callbacks.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(com.meldavia.gbapk.latestversion.gbdownload.R.layout.gbv_recent, container, false);

        // ++ Pull to Refresh
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.recentVideoSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Each pull starts a new task; its onPostExecute stops the spinner.
                        new LoadRecentTask().execute();
                    }
                }
        );
        // -- Pull to Refresh

        // ++ Gridview
        gridView = (GridView) rootView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.gvvideolist);
        com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords statusHelper = new com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords(getActivity());
        // -- Gridview

        emptyView = (LinearLayout) rootView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.llnomedia);

        return rootView;
    }


    /**
     * Scans, sorts and rebinds the grid on the main thread, the only thread that reads the shared
     * static list through the attached adapter.
     */
    private class LoadRecentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Returns at once, so onPostExecute follows on the main thread and does all of the
            // work there.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadStatuses();
            sortStatuses();

            // Stops the pull-to-refresh spinner after every load, whichever of the two entry
            // points started it.
            refreshLayout.setRefreshing(false);

            if (com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.size() > 0) {

                // A fresh adapter is set because the grid reads getViewTypeCount, one type per
                // item, in setAdapter, so a changed item count takes effect through this call.
                adapter = new VideoAdapter(getActivity());
                gridView.setAdapter(adapter);
                emptyView.setVisibility(View.GONE);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> avP, final View v, final int position, final long id) {

                        // The viewer is started inside the ad callback, so nothing opens unless
                        // the ad manager invokes callbackCall.
                        AdManager adManager = AdManager.getInstance(getActivity());
                        adManager.showInterstitialAd(com.meldavia.gbapk.latestversion.gbdownload.R.mipmap.ad_ic_launcher, getActivity(), new AdCallback() {
                            @Override
                            public void callbackCall() {
                                clickedView = v;
                                clickedPosition = position;


                                Intent intent = new Intent(getActivity(), GBV_W_VideoViewerActivity.class);
                                // The viewer receives only the index, so it must read the same
                                // AppConstants.videoItems in the same sorted order to find the
                                // item.
                                intent.putExtra(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoPositionKey, position);
                                // false marks this as a launch from the recent list; the saved
                                // list passes true.
                                intent.putExtra(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.fromSavedKey, false);
                                getActivity().startActivity(intent);

                            }
                        }, "", com.personal.adsdk.AdManager.mainClickCount);


                    }
                });

            } else {

                // Swaps in a new empty list object; the old one was already empty from
                // loadStatuses, and any adapter still bound from an earlier load now reads the new
                // one through the static field.
                com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems = new ArrayList<>();
                com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.clear();

                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Grid adapter reading AppConstants.videoItems directly; getCount follows that list, so the
     * list must not change without a notifyDataSetChanged.
     */
    private class VideoAdapter extends BaseAdapter {
        Context context;
        /**
         * Indexed by grid position in getView and in the checkbox listener, so it needs an entry
         * for every position while checkboxes are shown.
         */
        public boolean[] checkedStates;
        com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords statusHelper;

        public VideoAdapter(androidx.fragment.app.FragmentActivity context) {
            this.context = context;
            // Consulted on every bind to choose between the download button and the saved icon,
            // and written after each successful copy.
            statusHelper = new com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords(context);

        }

        public int getCount() {
            return com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.size();
        }

        /**
         * Returns the position rather than the item; callers read the item from
         * AppConstants.videoItems by index.
         */
        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * One view type per item, so a recycled view only ever returns to the position that built
         * it. Example: 4 videos give types 0 to 3. With no items this is 0, for which the grid's
         * setAdapter throws; LoadRecentTask sets an adapter only when the list is non-empty.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup parent) {

            final ViewHolder holder;
            if (view == null) {
                // Inflated with a null parent, so the row root's layout parameters are not applied
                // by the inflater.
                view = LayoutInflater.from(context).inflate(com.meldavia.gbapk.latestversion.gbdownload.R.layout.gbv_w_video_row, null);
                holder = new ViewHolder();

                holder.thumbView = (ImageView) view.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.imgView);
                GBV_W_SquareFrameLayout l = (GBV_W_SquareFrameLayout) view.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.llsquarelayout);

                holder.downloadButton = (ImageView) view.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.imgdownload);
                holder.savedIcon = (ImageView) view.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.imgsaved);
                holder.checkBox = (AppCompatCheckBox) view.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.grid_item_checkbox1);

                view.setTag(holder);


            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Checkboxes appear only while actionMode is non-null and then take their state from
            // checkedStates at this position.
            if (actionMode != null) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(checkedStates[position]);
                holder.checkBox.setTag(position);
                holder.checkBox.setOnCheckedChangeListener(null);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            if (actionMode != null) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(checkedStates[position]);
                holder.checkBox.setTag(position);
                holder.checkBox.setOnCheckedChangeListener(null);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Attached after the state is restored, so setChecked above does not reach this
            // listener; each later toggle updates checkedStates and the grid's checked set for
            // this position.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedStates[position] = isChecked;

                    gridView.setItemChecked(position, isChecked);
                }
            });

            // Copies the source into the download folder under a name from uniqueFileName, then
            // records the source name against the copy's name so isDownloaded matches this cell on
            // later binds.
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is captured at bind time and the list is read at click time, so the
                    // list must keep the same order between the two.
                    File original = new File(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.get(position).getPath());
                    File destination = com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.FileHelper.createDestinationFile(getActivity(), com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.downloadFolder, com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.FileHelper.uniqueFileName(new File(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.get(position).getPath()).getName()));
                    try {
                        com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.FileHelper.copyFile(original, destination);
                    } catch (IOException e) {
                        // A failed copy is neither recorded nor shown as saved.
                        e.printStackTrace();
                        return;
                    }
                    statusHelper.addRecord(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.get(position).getName(), destination.getName());

                    // Show save icon
                    holder.downloadButton.setVisibility(View.GONE);
                    // Only this cell changes at once; other cells showing the same file pick up
                    // the record on their next bind.
                    holder.savedIcon.setVisibility(View.VISIBLE);

                    Toast.makeText(context, "Status downloaded", Toast.LENGTH_SHORT).show();
                }
            });

            // Glide decodes a frame of the local video file for the thumbnail, with the request
            // tied to context.
            com.bumptech.glide.Glide.with(context).load(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.get(position).getPath()).into(holder.thumbView);

            //Show/Hide "Save Status" button
            if (statusHelper.isDownloaded(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoItems.get(position).getName())) {
                holder.downloadButton.setVisibility(View.GONE);
                holder.savedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.savedIcon.setVisibility(View.GONE);
            }

            return view;
        }

        public class ViewHolder {
            AppCompatCheckBox checkBox;
            ImageView thumbView;
            ImageView downloadButton;
            ImageView savedIcon;
        }
    }

}
