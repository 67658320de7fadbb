package com.meldavia.gbapk.latestversion.gbdownload.AppContent.model;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import javax.inject.Inject;

import api.ApiClient;

/**
 * Download state of the app, built by the dependency graph; DownloadModel_MembersInjector fills the
 * injected fields after construction.
 */
public class DownloadModel {
    /**
     * The download this model enqueued; onDownloadComplete1 answers only for it.
     */
    public static long downloadId1;

    /**
     * Field injection: these are still null in the constructor and set only when the members
     * injector runs.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ApiClient retrofit;
    final Context context;

    @Inject
    public DownloadModel(Context context) {
        this.context = context;
    }

    /**
     * Static, so one receiver serves the app; it compares against downloadId1 when the broadcast
     * arrives, so only the last stored id gets the toast.
     */
    public static BroadcastReceiver onDownloadComplete1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadId1 == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                Toast.makeText(context, "Download successful", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
