/*
 * Scans the device's status media folder for image files, stores them as ImageItem entries in the
 * shared static list AppConstants.statusItems, sorts them newest first and shows them in a
 * GridView through StatusAdapter. Loading runs from onResume and from pull-to-refresh, both
 * through LoadStatusesTask, whose onPostExecute calls loadStatuses and then sortStatuses before
 * binding a new adapter. The adapter reads the shared list on every getCount and getView call, so
 * the list must be rebuilt on the UI thread and sorted before the grid redraws. Tapping a cell
 * shows an interstitial ad and then opens the viewer with the cell position. The download button
 * copies the file out and records it in DownloadRecords.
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
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_ImageViewerActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.FileHelper;

import model.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint({"WrongConstant"})

public class StatusListFragment extends Fragment {
    private GridView gridView;
    StatusAdapter adapter;
    LinearLayout noMediaLayout;
    private static boolean loaded = false;
    SwipeRefreshLayout swipeRefresh;
    // getView shows the per-cell checkboxes only while this is non-null.
    private ActionMode actionMode;
    // Set from the ad callback to the tapped cell and its grid position just before the viewer
    // opens.
    View selectedView;
    int selectedPosition;

    public StatusListFragment() {
        new ArrayList<>();
    }

   @Override

    public void onResume() {
        super.onResume();
        // Either starts a reload task or refreshes from the shared list. loaded is cleared
        // afterwards, so the next call takes the first branch.
        if (!loaded) {

            // LoadStatusesTask does no background work; the scan happens in its onPostExecute, so
            // the result lands on the UI thread before the grid is rebound.
            new LoadStatusesTask().execute(new Void[0]);
        } else if (AppConstants.statusItems.size() <= 0) {
            noMediaLayout.setVisibility(View.VISIBLE);
        } else if (adapter != null) {
            loadStatuses();
            sortStatuses();
            adapter.notifyDataSetChanged();
        }
        loaded = false;
    }


    public void loadStatuses() {
        // Cleared first so each call rebuilds the list instead of appending duplicates; the
        // adapter sees an empty list until the loop below refills it.
        AppConstants.statusItems.clear();

        // Path relative to external storage; falls back to the scoped-storage location
        String v2Root;

        // The legacy location is preferred when it exists as a directory; otherwise the path under
        // Android/media is used unchecked, and the isDirectory test below leaves the list empty if
        // that is absent too.
        File fp = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/");

     if (fp.exists() && fp.isDirectory()) {
        v2Root="/WhatsApp/Media/.Statuses/";

    }else{

        v2Root="/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";

    }

        new File(Environment.getExternalStorageDirectory().getAbsolutePath()+v2Root).listFiles();
        String valueOf = String.valueOf(Environment.getExternalStorageDirectory());
        File file = new File(valueOf+v2Root);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error; returning here leaves statusItems empty,
            // which onPostExecute shows as the no-media layout.
            if (listFiles == null) {
                return;
            }
            for (int i = 0; i < listFiles.length; i++) {
                // Matches with contains, so the extension text may appear anywhere in the name; a
                // file matching none of the three constants is skipped.
                if (listFiles[i].getName().contains(AppConstants.imageExtension) || listFiles[i].getName()
                    .contains(AppConstants.imageExtensionAlt) || listFiles[i]
                    .getName().contains(AppConstants.imageExtensionOther)) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setName(listFiles[i].getName());
                    imageItem.setPath(listFiles[i].getPath());
                    // The timestamp drives sortStatuses; File.lastModified gives 0 for a file that
                    // no longer exists, which would sort it last.
                    imageItem.setLastModified(new File(listFiles[i].getPath()).lastModified());
                    imageItem.setSelected(false);
                    AppConstants.statusItems.add(imageItem);
                }
            }
        }
    }

    public void sortStatuses() {
       // Sorts in place in descending timestamp order: for items stamped 100 and 200, compare(the
       // 100 item, the 200 item) returns 1, so the 200 item comes first; equal stamps return 0 and
       // keep their relative order because Collections.sort is stable.
       Collections.sort(AppConstants.statusItems, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem statusItem, ImageItem statusItem2) {
                // Newest first
                if (Build.VERSION.SDK_INT >= 19) {
                    return statusItem2.getLastModified() > statusItem.getLastModified() ? 1
                            : statusItem2.getLastModified() == statusItem.getLastModified() ? 0 : -1;
                }
                // Gives the same descending order as the branch above.
                return Long.valueOf(statusItem2.getLastModified()).compareTo(Long.valueOf(statusItem.getLastModified()));
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tells the host activity that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.gbv_w_imagefregment, viewGroup, false);
        swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.recentImageSwipeRefreshLayout);
        // Pull-to-refresh runs the same task as onResume; onPostExecute turns the spinner off
        // again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new LoadStatusesTask().execute(new Void[0]);
            }
        });
        gridView = (GridView) inflate.findViewById(R.id.gvimagelist);
        new DownloadRecords(getContext());
        noMediaLayout = (LinearLayout) inflate.findViewById(R.id.llnomedia);
        return inflate;
    }

    // doInBackground returns at once, so the directory scan, the sort and every view update all
    // happen in onPostExecute on the UI thread.
    private class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        private LoadStatusesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Rewrites the static list here on the UI thread, where the adapter reads it through
            // getCount and getView.
            loadStatuses();
            sortStatuses();
            // Stopped before branching so the spinner ends whether or not any status was found.
            swipeRefresh.setRefreshing(false);
            if (AppConstants.statusItems.size() > 0) {
                // A new adapter is created on every non-empty load; it holds no copy of the data
                // and reads AppConstants.statusItems directly.
                adapter = new StatusAdapter(getActivity());
                gridView.setAdapter(adapter);
                noMediaLayout.setVisibility(View.GONE);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long j) {
                 // The viewer is opened only from the callback handed to AdManager, so whether and
                 // when it opens depends on that callback being invoked.
                 AdManager.getInstance(getActivity()).showInterstitialAd(R.mipmap.ad_ic_launcher, getActivity(), new AdCallback() {
                                @Override
                                public void callbackCall() {
                                    selectedView = view;
                                    selectedPosition = i;
                                    Intent intent = new Intent(getActivity(), GBV_W_ImageViewerActivity.class);
                                    // Passes the grid position, which matches an index into the
                                    // just-sorted AppConstants.statusItems.
                                    intent.putExtra(AppConstants.positionKey, i);
                                    getActivity().startActivity(intent);
                                }
                            }, "", AdManager.mainClickCount);

                    }
                });
                // Returns so that the empty-result handling below runs only when no status was
                // found.
                return;
            }
            AppConstants.statusItems = new ArrayList<>();
            AppConstants.statusItems.clear();
            noMediaLayout.setVisibility(View.VISIBLE);
        }
    }

    // Binds each position of AppConstants.statusItems to a grid cell with a thumbnail, an optional
    // checkbox and a download or saved indicator; positions index straight into the shared list,
    // so the list must not change between getCount and getView without notifyDataSetChanged.
    private class StatusAdapter extends BaseAdapter {
        Context context;
        public boolean[] checkedItems;
        /**
         * Lookup of which statuses were saved, keyed by the status file name.
         */
        DownloadRecords savedStore;

        @Override
        public int getItemViewType(int i) {
            return i;
        }

        public StatusAdapter(FragmentActivity eVar) {
            context = eVar;
            savedStore = new DownloadRecords(eVar);
        }

        @Override
        public int getCount() {
            // Read live from the shared list, so a rebuilt list shows up after
            // notifyDataSetChanged without a new adapter.
            return AppConstants.statusItems.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, boxed as an Integer, rather than the ImageItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public class ViewHolder {
            AppCompatCheckBox checkBox;
            ImageView downloadButton;
            ImageView savedIcon;
            ImageView thumbnail;

            ViewHolder() {
            }
        }

        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates only when there is no recycled view; the ViewHolder kept as the tag saves
            // the findViewById lookups on reuse.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.gbv_w_image_row, null);
                viewHolder = new ViewHolder();
                viewHolder.thumbnail = (ImageView) view.findViewById(R.id.imgView);
                viewHolder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.grid_item_checkbox);
                viewHolder.downloadButton = (ImageView) view.findViewById(R.id.imgdownload);
                viewHolder.savedIcon = (ImageView) view.findViewById(R.id.imgsaved);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Checkboxes show only while an action mode is active, with their checked state taken
            // from checkedItems by position.
            if (actionMode != null) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(checkedItems[i]);
                viewHolder.checkBox.setTag(i);
                viewHolder.checkBox.setOnCheckedChangeListener(null);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            // The listener captures this bind's position i and is replaced on every bind, so a
            // recycled cell never writes to the position it showed before.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedItems[i] = isChecked;
                    gridView.setItemChecked(i, isChecked);
                }
            });
            final ViewHolder finalViewHolder = viewHolder;
            // Copies the status file into a new file that FileHelper creates in the download
            // folder; on an IOException the handler returns before recording, so the cell keeps
            // its download button.
            viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    File file = new File(AppConstants.statusItems.get(i).getPath());
                    File outputFile = FileHelper.createOutputFile(getActivity(), AppConstants.downloadFolder);
                    try {
                        FileHelper.copyFile(file, outputFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Records the status name against the saved file name; isDownloaded below
                    // checks the same status name on later binds.
                    savedStore.addRecord(AppConstants.statusItems.get(i).getName(), outputFile.getName());
                    finalViewHolder.downloadButton.setVisibility(View.GONE);
                    finalViewHolder.savedIcon.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Status downloaded", Toast.LENGTH_SHORT).show();
                }
            });
            // Glide loads the thumbnail from the file path into this cell's ImageView.
            Glide.with(context).load(AppConstants.statusItems.get(i).getPath()).into(viewHolder.thumbnail);
            // Both branches set both views because a recycled cell may carry the visibility left
            // by another position.
            if (savedStore.isDownloaded(AppConstants.statusItems.get(i).getName())) {
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.savedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
                viewHolder.savedIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
