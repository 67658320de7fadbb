/*
 * Screen that shows one detected video, taken from the intent's DOWNURL and FILESIZE extras, and
 * hands it to the system DownloadManager when the download button is tapped. onCreate creates the
 * HDVideoDownloads folder under external Download, registers three completion receivers and wires
 * up the buttons. downloadVideo asks for storage permission, enqueues the request and closes the
 * screen. The static downloadId2 is shared with the static receiver onDownloadComplete2, which
 * toasts only for the matching id. onDestroy unregisters all three receivers, so onCreate must
 * have registered them first.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.BaseActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.DownloadModel;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.Utils;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetectVideoList extends BaseActivity {

    /**
     * Holds the id of the last download enqueued here and is overwritten by each new one. It is
     * static so the static receiver can compare against it, and it stays 0 until the first
     * enqueue.
     */
    public static long downloadId2;
    String downloadPath;
    StringBuilder pathBuilder;

    private void downloadVideo(String url) {
        getStoragePermission(new BaseActivity.PermissionCallBack() {
            @Override
            public void permissionGranted() {
                String currentDateTime = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss").format(new Date());
                // Here downloadPath becomes a path relative to the public Downloads directory, for
                // example /HDVideoDownloads/Video_yyyy-MM-dd-hh-mm-ss.mp4. It replaces the
                // absolute folder path that onCreate stored.
                DetectVideoList.this.downloadPath = "/HDVideoDownloads/Video_" + currentDateTime + ".mp4";
                // A missing or empty URL stops before anything is enqueued, and the screen stays
                // open.
                if (url == null || TextUtils.isEmpty(url)) {
                    Toast.makeText(DetectVideoList.this, "Failed to download", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (url != null) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // The notification stays after the download finishes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DetectVideoList.this.downloadPath);
                    // enqueue returns the id that the completion broadcast later carries in
                    // EXTRA_DOWNLOAD_ID.
                    downloadId2 = ((DownloadManager) DetectVideoList.this.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                }
                Toast.makeText(DetectVideoList.this, "Download start...", Toast.LENGTH_SHORT).show();
                // finish() leads to onDestroy, which unregisters the completion receivers that
                // this screen registered.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each of these three depends on its registration in onCreate.
        unregisterReceiver(Utils.onDownloadComplete);
        unregisterReceiver(DownloadModel.onDownloadComplete1);
        unregisterReceiver(onDownloadComplete2);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detect_video_list);
        this.pathBuilder = new StringBuilder();
        // Builds the absolute folder path <external storage>/Download/HDVideoDownloads/, with a
        // trailing separator.
        this.pathBuilder.append(Environment.getExternalStorageDirectory());
        this.pathBuilder.append(File.separator);
        this.pathBuilder.append("Download");
        this.pathBuilder.append(File.separator);
        this.pathBuilder.append("HDVideoDownloads");
        this.pathBuilder.append(File.separator);
        this.downloadPath = pathBuilder.toString();

        // mkdir creates only the last path element, so this needs the Download directory to exist
        // already.
        if (!new File(downloadPath).exists()) {
            new File(downloadPath).mkdir();
        }
        // All three receivers listen for the same completion broadcast until onDestroy, and each
        // filters by its own download id.
        registerReceiver(Utils.onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(DownloadModel.onDownloadComplete1, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(onDownloadComplete2, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetectVideoList.this.onBackPressed();
            }
        });

        ImageView btnDownload = findViewById(R.id.btnDownloadSheetSimple);
        TextView tvTitle = findViewById(R.id.tvTitleLayoutDownloadSheetSimple);
        TextView tvSize = findViewById(R.id.tvSizeDownloadSheetSimple);

        Intent intent = getIntent();
        String filesize = intent.getStringExtra("FILESIZE");
        String downurl = intent.getStringExtra("DOWNURL");


        tvTitle.setText("Video");


        // Without a FILESIZE extra, the size view keeps the text from its layout.
        if (filesize != null && !TextUtils.isEmpty(filesize)) {
            tvSize.setText(filesize);
        }
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(DetectVideoList.this, "str3 :-" + downurl, Toast.LENGTH_SHORT).show();
                downloadVideo(downurl);

            }
        });

    }

    /**
     * Static, so it can be registered and unregistered by reference and can read the static
     * downloadId2.
     */
    public static BroadcastReceiver onDownloadComplete2 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctxt, Intent intent) {

            // -1 is the fallback when the broadcast carries no id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Completions of other downloads, and any completion before this screen has enqueued a
            // download, show nothing.
            if (downloadId2 == downloadId) {
                Toast.makeText(ctxt, "Download successful", Toast.LENGTH_SHORT).show();
            }

        }
    };

}
