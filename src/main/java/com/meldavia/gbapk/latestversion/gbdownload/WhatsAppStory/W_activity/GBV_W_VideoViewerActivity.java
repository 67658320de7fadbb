/*
 * Plays one status video and offers download, delete, WhatsApp and share actions for it. onCreate
 * resolves the video's path and title in one of two ways. When the launching intent marks the
 * video as saved, they come from intent extras; otherwise they come from AppConstants.videoItems
 * at the given position. onCreate then starts playback and shows exactly one of three button rows:
 * delete for saved videos, an already-downloaded row, or a download row. Button taps store the
 * view id and call performAction, which branches on it, and the download and delete branches read
 * the same position extra and shared lists that onCreate used.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.selnoria.SavedStatusFragment;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.FileHelper;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.IntentHelper;

import java.io.File;
import java.io.IOException;

@SuppressLint("WrongConstant")
public class GBV_W_VideoViewerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set from videoPath just before a copy or a delete, so it names the same file as videoPath
     * once either action has run.
     */
    File videoFile;
    LinearLayout downloadedLayout;
    ImageView backButton;
    LinearLayout downloadLayout;
    LinearLayout deleteLayout;
    Button downloadButton;
    Button deleteButton;
    Button whatsAppButton;
    Button shareButton;
    Button download1Button;
    /**
     * Id of the last tapped button, written by onClick right before performAction.
     */
    int selectedViewId = 0;
    /**
     * Index from the launching intent. It points into AppConstants.imageItems for saved videos and
     * into AppConstants.videoItems otherwise.
     */
    int position = 0;
    Activity activityContext = this;
    /**
     * Download records keyed by file name. They are read to choose the button row and updated on
     * download and on delete.
     */
    DownloadRecords storyDatabase;
    String videoPath;
    String videoTitle;
    SharedPreferences preferences;
    MediaController mediaController;

    private void performAction() {
        // The uri is built before branching, so every action resolves it from videoPath first,
        // including the actions that never send the file.
        Parcelable fileUri = IntentHelper.getFileUri(GBV_W_VideoViewerActivity.this, new File(videoPath));
        if (selectedViewId == R.id.btnDownload) {
            try {
                videoFile = new File(videoPath);
                String destinationFolder = AppConstants.downloadFolder;
                String newFileName;
                // The new name is made unique from the source entry's file name, taken from the
                // saved list or the status list depending on where the video came from.
                if (getIntent().getBooleanExtra(AppConstants.fromSavedKey, false)) {
                    newFileName = FileHelper.uniqueFileName(new File(AppConstants.imageItems.get(position).getPath()).getName());
                } else {
                    newFileName = FileHelper.uniqueFileName(new File(AppConstants.videoItems.get(position).getPath()).getName());
                }

                // Creates the target under AppConstants.downloadFolder. The record added after the
                // copy maps the source file name to the copy's name, which can differ after
                // uniqueFileName.
                File targetFile = FileHelper.createDestinationFile(this, destinationFolder, newFileName);
                FileHelper.copyFile(videoFile, targetFile);
                storyDatabase.addRecord(videoFile.getName(), targetFile.getName());
                Toast.makeText(getApplicationContext(), AppConstants.videoDownloadedMessage, Toast.LENGTH_SHORT).show();
                // The layout switches to the downloaded state only when the copy went through.
                findViewById(R.id.llDownload).setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
                findViewById(R.id.llDownload1).setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (selectedViewId == R.id.btnWhatsApp) {
            boolean isAppInstalled = IntentHelper.isAppInstalled(GBV_W_VideoViewerActivity.this, AppConstants.whatsAppPackage);
            if (isAppInstalled) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                // The wildcard type, together with the package and the read grant, hands the
                // content uri straight to WhatsApp without a chooser.
                whatsappIntent.setType("*/*");
                whatsappIntent.setPackage(AppConstants.whatsAppPackage);
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(whatsappIntent);
            } else {
                Toast.makeText(GBV_W_VideoViewerActivity.this, AppConstants.whatsAppNotInstalled, Toast.LENGTH_SHORT).show();
            }
        }
        if (selectedViewId == R.id.btndelete) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Are you sure you want delete this?");
            alertDialogBuilder.setPositiveButton(Html.fromHtml("<font color='#FFC50C'>Yes</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // videoFile is reassigned here because the delete dialog can run before any
                    // download has set it.
                    videoFile = new File(videoPath);
                    FileHelper.deleteFile(new File(videoPath));
                    if (storyDatabase.hasRecord(videoTitle)) {
                        storyDatabase.removeRecord(videoFile.getName());
                    }
                    // The saved list still holds this video, so at most one entry means nothing is
                    // left to show.
                    if (AppConstants.imageItems.size() <= 1) {
                        SavedStatusFragment.emptyView.setVisibility(View.VISIBLE);
                        finish();
                        return;
                    } else {
                        SavedStatusFragment.emptyView.setVisibility(View.GONE);
                    }
                    // Otherwise the close goes through the ad callback.
                    onBackPressed();
                }
            });
            alertDialogBuilder.setNegativeButton(Html.fromHtml("<font color='#FF2948'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        if (selectedViewId == R.id.btnShare) {
            // Offers the file through a chooser with the video mime type and the video chooser
            // title.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(AppConstants.videoMimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(Intent.createChooser(shareIntent, AppConstants.videoChooserTitle));
        }
        if (selectedViewId == R.id.btnDownload1) {
            // The downloaded row only reports that a copy already exists; it does not copy the
            // file again.
            Toast.makeText(getApplicationContext(), "Already Downloaded",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so the activity closes on back only when the
        // ad manager invokes this callback and finish runs.
        InterstitialManager.getInstance(GBV_W_VideoViewerActivity.this).showWithInterval(R.mipmap.ad_ic_launcher, this,
                new AdCallback() {
                    @Override
                    public void callbackCall() {
                            finish();
                    }
                }, "", AdManager.innerClickCount);
    }

    @Override
    public void onClick(View view) {
        selectedViewId = view.getId();
        performAction();
    }

    /**
     * Overridden method of super class.
     * Used for controlling video player data such as video path, etc.
     * Also used for views initialization, etc.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_w_activity_view_status1);

        // Fills native_container with a native ad, using index 2 of AdManager.admobNativeIds.
        AdManager
                .getInstance(GBV_W_VideoViewerActivity.this)
                .showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        backButton = findViewById(R.id.back);
        // The on-screen back arrow goes through onBackPressed, so it closes the screen through the
        // same ad callback as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        storyDatabase = new DownloadRecords(getApplicationContext());
        downloadLayout = findViewById(R.id.llDownload);
        deleteLayout = findViewById(R.id.lldelete);
        downloadedLayout = findViewById(R.id.llDownload1);
        downloadButton = findViewById(R.id.btnDownload);
        deleteButton = findViewById(R.id.btndelete);
        whatsAppButton = findViewById(R.id.btnWhatsApp);
        // Only the WhatsApp, share and downloaded buttons get listeners here. Download and delete
        // get theirs only after the video path is resolved, so an early return below leaves those
        // two unwired.
        whatsAppButton.setOnClickListener(GBV_W_VideoViewerActivity.this);
        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(GBV_W_VideoViewerActivity.this);
        download1Button = findViewById(R.id.btnDownload1);
        download1Button.setOnClickListener(GBV_W_VideoViewerActivity.this);
        activityContext = this;
        //Getting video position clicked by user.
        Bundle bundle = getIntent().getExtras();
        // getExtras is used directly, so the launching intent is expected to carry extras. The
        // position defaults to 0 when the key is missing.
        position = bundle.getInt(AppConstants.videoPositionKey, 0);
        VideoView simpleVideoView = findViewById(R.id.playVidioView);
        mediaController = new MediaController(this);
        mediaController.setPadding(0, 0, 0, 120);

        // For saved videos, the path and title come from the extras, and each stays null if its
        // extra is missing.
        if (getIntent().getBooleanExtra(AppConstants.fromSavedKey, false)) {
            if (getIntent().getStringExtra(AppConstants.videoPathKey) != null) {
                videoPath = getIntent().getStringExtra(AppConstants.videoPathKey);
            }
            if (getIntent().getStringExtra(AppConstants.videoTitleKey) != null) {
                videoTitle = getIntent().getStringExtra(AppConstants.videoTitleKey);
            }
        } else {
            try {
                if (AppConstants.videoItems != null) {
                    // Any failure here, such as a position outside videoItems, is caught below and
                    // closes the screen.
                    videoPath = AppConstants.videoItems.get(position).getPath();
                    videoTitle = AppConstants.videoItems.get(position).getName();
                } else {
                    Toast.makeText(getApplicationContext(), "Video Not Available",Toast.LENGTH_LONG).show();
                    // finish does not stop onCreate, so the return does.
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
        }

        //Adding click listener to these buttons.
        downloadButton.setOnClickListener(GBV_W_VideoViewerActivity.this);
        deleteButton.setOnClickListener(GBV_W_VideoViewerActivity.this);
        VideoView vidioView = findViewById(R.id.playVidioView);
        // Playback uses this controller, anchored to the video view so that its controls are
        // placed over it.
        MediaController mediaController = new MediaController(activityContext);
        mediaController.setAnchorView(vidioView);
        mediaController.setMediaPlayer(vidioView);
        vidioView.setMediaController(mediaController);
        // The screen stays on while the view is shown, and playback is started as soon as the path
        // is set.
        vidioView.setKeepScreenOn(true);
        vidioView.setVideoPath(videoPath);
        vidioView.start();
        vidioView.canPause();
        vidioView.isPlaying();
        vidioView.requestFocus();
        boolean fileDownloaded;
        // The download check looks up the name at the same position in whichever list the video
        // came from.
        if (getIntent().getBooleanExtra(AppConstants.fromSavedKey, false)) {
            fileDownloaded = storyDatabase.isDownloaded(AppConstants.imageItems.get(position).getName());
        } else {
            fileDownloaded = storyDatabase.isDownloaded(AppConstants.videoItems.get(position).getName());
        }

        // Saved videos get only the delete row. Status videos get the downloaded row if a record
        // exists, and the download row otherwise.
        if (getIntent().getBooleanExtra(AppConstants.fromSavedKey, false)) {
            downloadLayout.setVisibility(View.GONE);
            downloadedLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            //Check whether file is downloaded earlier or not. Based on that just change visibility of buttons.
            if (fileDownloaded) {
                downloadLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
                downloadedLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
                downloadedLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
            }
        }

        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        preferences.edit();
        String admob_ad2 = preferences.getString("admob_ads2","");
        admob_ad2.equals("");
    }

    /**
     * When user wants back to earlier activity. This method gets called.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button closes the activity directly and skips the ad that
        // onBackPressed would show.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Preloads the interstitial ad when the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Preloads the interstitial from index 2 of AdManager.admobInterstitialIds on every
        // resume, ahead of the showWithInterval call in onBackPressed.
        InterstitialManager.getInstance(GBV_W_VideoViewerActivity.this).preloadAds(GBV_W_VideoViewerActivity.this, AdManager.admobInterstitialIds[2], "");


    }
}
