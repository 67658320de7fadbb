/*
 * Groups the downloader's helpers: a network check, copying a local file into the downloads
 * folder, queueing a link with DownloadManager, one shared progress dialog, toasts and launching
 * an app by package. The instance methods use the context given at construction, while the static
 * ones take their own. startDownload records the queued id in downloadId. onDownloadComplete
 * compares that id with each completion broadcast, so only the last queued download is announced.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileUtils;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.FileHelper;

import java.io.File;
import java.io.IOException;

/**
 * The downloader's helpers: the downloads folder, DownloadManager requests, the progress dialog,
 * toasts and opening the platforms' apps.
 */
public class Utils {
    /** The download this class enqueued last; onDownloadComplete answers only for it. */
    public static long downloadId;
    /**
     * A single dialog is shared across activities, and showProgressDialog closes any earlier one
     * before making a new one.
     */
    private static ProgressDialog progressDialog;
    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as offline.
        return network != null && network.isConnected();
    }

    /** Copies a local file, such as a status, into the downloads folder. */
    public void downloadFile(String path, String fileName) throws IOException {
        // The folder must exist before the copy, so it is made first. A failed copy throws
        // IOException before the toast is shown.
        createFileFolder();
        FileHelper.copyFile(new File(path), new File(FileUtils.RootDirectory, fileName));
        setToast(context, "Saved to " + FileUtils.RootDirectory.getName());
    }

    public static void createFileFolder() {
        // mkdirs also creates any missing parent folders.
        if (!FileUtils.RootDirectory.exists()) {
            FileUtils.RootDirectory.mkdirs();
        }
    }

    /** Hands the link to DownloadManager, which saves it as fileName in the folder. */
    public static void startDownload(String url, File folder, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDescription("Downloading video");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes to fileName inside folder, e.g. folder D and name a.mp4 give D/a.mp4.
        request.setDestinationUri(Uri.fromFile(new File(folder, fileName)));
        // This replaces the id of any download queued earlier, so only this one will get the
        // completion toast.
        downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        setToast(context, "Download started");
    }

    public static void showProgressDialog(Activity activity) {
        // Any previous dialog is closed first, so only one shows at a time.
        hideProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was no longer showing, so the next show starts
        // fresh.
        progressDialog = null;
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the installed app of that package, or says it is missing. */
    public static void OpenApp(Context context, String packageName) {
        // The launch intent is null when the package has no launchable activity, as when the app
        // is not installed.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            setToast(context, context.getString(R.string.app_not_available));
        } else {
            context.startActivity(launch);
        }
    }

    public static BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an id yields -1. A completion for any download other than the
            // last queued one is ignored.
            if (downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                setToast(context, "Download successful");
            }
        }
    };
}
