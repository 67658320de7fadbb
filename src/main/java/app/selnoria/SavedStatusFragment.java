/*
 * A load scans the app's save folder under DCIM, keeps files whose names carry both a known
 * extension and the matching video or image tag, and sorts them newest first into the static
 * AppConstants.imageItems list that the grid's adapter reads. LoadSavedTask performs the load for
 * onResume and pull-to-refresh; after a viewer launched from here, onResume rescans in place once
 * an adapter exists. A tap waits for an interstitial ad callback, then opens the video viewer with
 * the file's path and title, or the image viewer with the image's index in an images-only list
 * from buildSavedList.
 */
package app.selnoria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_SaveImageViewerActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_VideoViewerActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.GBV_W_SquareImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the saved images and videos from the app's DCIM folder in one grid, newest first, backed
 * by AppConstants.imageItems.
 */
@SuppressLint("WrongConstant")
public class SavedStatusFragment extends Fragment {
    /**
     * Static, so every instance shares it; the startActivity override sets it and each onResume
     * clears it.
     */
    private static boolean needsReload = false;
    /**
     * Assigned only when a load finds items; onResume's in-place branch runs only once this is
     * non-null.
     */
    ImageAdapter2 adapter;
    /**
     * Static and public, so it holds the empty view from whichever instance last ran onCreateView.
     */
    public static LinearLayout emptyView;
    SwipeRefreshLayout refreshLayout;
    int clickedPosition;
    View clickedView;
    String clickedFileName;
    private GridView gridView;

    /**
     * Images only, in imageItems order, rebuilt on each image tap; its indexes shift from grid
     * positions by the number of videos ahead. Example: grid [video, A, B], tapping B at position
     * 2 gives [A, B] and index 1.
     */
    public ArrayList<model.ImageItem> savedImages = new ArrayList<>();

    int savedIndex;

    /**
     * Every launch through this fragment sets needsReload, so the next onResume after returning from a
     * viewer rescans in place instead of starting the load task.
     */
    @Override
    public void startActivity(Intent intent) {
        // The ad callbacks below call this fragment's startActivity, not the activity's, so their
        // launches pass through here.
        needsReload = true;
        super.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!needsReload || adapter == null) {
            new LoadSavedTask().execute();
        } else {
            // The direct path needs an adapter built by an earlier LoadSavedTask of this
            // fragment. It rescans before the size check. A non-empty list sets the adapter again
            // because the grid reads the view type count, one per item, only then; an empty one
            // has no view type to set, so the grid is only told that its items are gone.
            loadStatuses();
            sortStatuses();
            if (com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.size() > 0) {
                gridView.setAdapter(adapter);
                emptyView.setVisibility(View.GONE);
            } else {
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // Cleared after either branch, so only the first resume after a launch can skip the task.
        needsReload = false;
    }


    /**
     * Copies each non-video item into a new ImageItem with path, name and selection; called after
     * a sort, the result is newest first and matches the grid order with the videos removed.
     */
    public void buildSavedList() {
        savedImages.clear();

        for (int i = 0; i < com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.size(); i++) {
            if (!com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(i).isVideo()) {

                model.StatusImageItem stat1 = com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(i);
                model.ImageItem im1 = new model.ImageItem();
                im1.setPath(stat1.getPath());
                im1.setName(stat1.getName());
                im1.setSelected(stat1.isSelected());

                savedImages.add(im1);
            }
        }
    }

    /**
     * Rebuilds AppConstants.imageItems from the DCIM saved folder; files lacking both a known
     * extension and the matching tag are skipped.
     */
    public void loadStatuses() {
        com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.clear();

        // The DCIM path and downloadFolder are joined by plain string concatenation, so
        // downloadFolder has to start with a separator to name a folder inside DCIM.
        File wAppStatusFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.downloadFolder);

        if (wAppStatusFolder.isDirectory()) {

            // listFiles can return null on an I/O error; the list then stays empty.
            File[] fls = wAppStatusFolder.listFiles();
            if (fls == null) {
                return;
            }

            for (int i = 0; i < fls.length; i++) {
                model.StatusImageItem vidItem;

                // Both tests use contains on the name. The video test comes first, so a name with
                // a video extension and the video tag is a video even if it also fits the image
                // rules. Example: a video extension without the video tag falls to the image test
                // and is skipped unless it also has an image extension and the image tag.
                if ((fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoExtension) || fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.altVideoExtension)) && fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoTag)) {
                    vidItem = new model.StatusImageItem();
                    vidItem.setName(fls[i].getName());
                    vidItem.setPath(fls[i].getPath());
                    vidItem.setLastModified(new File(fls[i].getPath()).lastModified());
                    vidItem.setVideo(true);
                } else {
                    if ((fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageExtension) || fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageExtensionAlt) || fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageExtensionOther)) && fls[i].getName().contains(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageTag)) {
                        vidItem = new model.StatusImageItem();
                        vidItem.setName(fls[i].getName());
                        vidItem.setPath(fls[i].getPath());
                        vidItem.setLastModified(new File(fls[i].getPath()).lastModified());
                        vidItem.setVideo(false);
                        vidItem.setSelected(false);
                    }
                    else {
                        // Skipping here means every item that reaches the add was assigned in one
                        // of the two branches.
                        continue;
                    }
                }

                com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.add(vidItem);

            }
        }
    }

    /**
     * Newest first, the same order as the recent list. Example: items modified at 100 and 300 sort
     * as 300, 100; equal times compare as 0 and keep their listing order because Collections.sort
     * is stable.
     */
    public void sortStatuses() {
        Collections.sort(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems, new Comparator<model.StatusImageItem>() {
            public int compare(model.StatusImageItem one, model.StatusImageItem other) {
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

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(com.meldavia.gbapk.latestversion.gbdownload.R.layout.gbv_w_saved_list_fragment, container, false);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.saveImageSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Each pull starts a new task whose onPostExecute stops the spinner, even
                        // when an adapter already exists.
                        new LoadSavedTask().execute();
                    }
                }
        );
        // -- Pull to Refresh

        // ++ Gridview
        gridView = (GridView) rootView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.gvsavedlist);
        com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords mHelper = new com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords(getActivity());

        // Writes the static field, replacing the view stored by any earlier call on this or
        // another instance.
        emptyView = (LinearLayout) rootView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.llnomedia);

        return rootView;
    }


    /**
     * Loads, sorts and binds on the main thread, where the adapter reads the shared static list.
     */
    private class LoadSavedTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Returns at once; the scan and binding all run in onPostExecute on the main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadStatuses();
            sortStatuses();

            // Stops the spinner after every load, whether a pull or onResume started it.
            refreshLayout.setRefreshing(false);

            if (com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.size() > 0) {

                // A new adapter is set only with a non-empty list, since its view type count
                // equals the item count and the grid's setAdapter throws for a count below 1.
                adapter = new ImageAdapter2(getActivity());
                gridView.setAdapter(adapter);
                emptyView.setVisibility(View.GONE);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> avP, final View v, final int position, final long id) {
                        clickedView = v;
                        clickedPosition = position;

                            // Videos and images go to different viewers; both wait for the ad
                            // callback before launching.
                            if (com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(position).isVideo()) {

                                AdManager adManager = AdManager.getInstance(getActivity());
                                adManager.showInterstitialAd(com.meldavia.gbapk.latestversion.gbdownload.R.mipmap.ad_ic_launcher, getActivity(), new AdCallback() {
                                    @Override
                                    public void callbackCall() {
                                        Intent intent = new Intent(getActivity(), GBV_W_VideoViewerActivity.class);
                                        // Videos are passed by path and title, so their viewer
                                        // does not depend on list order, unlike the image viewer
                                        // below, which receives an index.
                                        intent.putExtra(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoPathKey, com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(position).getPath());
                                        intent.putExtra(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.videoTitleKey, com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(position).getName());
                                        // true marks a launch from the saved list; the recent list
                                        // passes false.
                                        intent.putExtra(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.fromSavedKey, true);
                                        // Goes through the override above, so needsReload is set
                                        // and the next onResume rescans without a new task.
                                        startActivity(intent);

                                    }
                                }, "", com.personal.adsdk.AdManager.mainClickCount);


                            } else {

                                // Rebuilt from the current imageItems on each image tap; the
                                // viewer receives only savedIndex, so it has to read an
                                // images-only list in this same order.
                                buildSavedList();

                                clickedFileName = com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(position).getName();

                                // The loop does not stop at a match, so with duplicate names the
                                // last one wins; with no match savedIndex keeps its previous
                                // value, 0 before any tap.
                                for (int j = 0; j < savedImages.size(); j++) {
                                    if (savedImages.get(j).getName().equals(clickedFileName)) {
                                        savedIndex = j;
                                    }
                                }

                                AdManager adManager = AdManager.getInstance(getActivity());
                                adManager.showInterstitialAd(com.meldavia.gbapk.latestversion.gbdownload.R.mipmap.ad_ic_launcher, getActivity(), new AdCallback() {
                                    @Override
                                    public void callbackCall() {
                                        Intent intent = new Intent(getActivity(), GBV_W_SaveImageViewerActivity.class);
                                        // savedIndex is the fragment field, read when the callback
                                        // runs rather than when the tap happened.
                                        intent.putExtra(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imagePositionKey, savedIndex);
                                        intent.putExtra(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.fromSavedKey, true);
                                        startActivity(intent);

                                    }
                                }, "", com.personal.adsdk.AdManager.mainClickCount);

                            }
                    }
                });

            } else {

                // Swaps in a new empty list object; the old one was already empty from
                // loadStatuses, and an adapter still bound from an earlier load reads the new one
                // through the static field.
                com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems = new ArrayList<>();
                com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.clear();

                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Grid adapter reading AppConstants.imageItems directly, with an icon overlay on videos.
     */
    private class ImageAdapter2 extends BaseAdapter {
        Context context;

        public class ViewHolder {
            ImageView imageView;
            ImageView videoIcon;
        }

        public ImageAdapter2(androidx.fragment.app.FragmentActivity context) {
            this.context = context;
            com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords helper = new com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords(context);
        }

        public int getCount() {
            return com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.size();
        }

        /**
         * Returns the position rather than the item; the list is read by index instead.
         */
        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * One view type per item, so a recycled cell only returns to its own position. Example: 3
         * saved files give types 0 to 2.
         */
        public int getViewTypeCount() {
            return getCount();
        }

        public int getItemViewType(int position) {
            return position;
        }

        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;



            if (convertView == null) {
                // Inflated with a null parent, so the row root's layout parameters are not applied
                // by the inflater.
                convertView = LayoutInflater.from(context).inflate(com.meldavia.gbapk.latestversion.gbdownload.R.layout.gbv_w_saved_list_adapter, null);
                holder = new ViewHolder();
                holder.imageView = (GBV_W_SquareImageView) convertView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.imgView);
                holder.videoIcon = (ImageView) convertView.findViewById(com.meldavia.gbapk.latestversion.gbdownload.R.id.imgVideo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Glide loads images and video frames alike from the local path, so one call serves
            // both kinds.
            com.bumptech.glide.Glide.with(context).load(com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(i).getPath()).into(holder.imageView);

            // Set in both directions on every bind so the icon follows the item now at this
            // position.
            if (com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.imageItems.get(i).isVideo()) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            return convertView;

        }
    }

}
