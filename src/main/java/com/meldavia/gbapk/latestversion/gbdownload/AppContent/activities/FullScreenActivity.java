/*
 * Shows one status, an image or a video, full screen in a zoomable view; it arrives as a
 * serialized WAStatus plus a who_is string. newIntent packs both extras and starts the activity.
 * onCreate inflates the layout, wires the views through init, then reads the extras and loads
 * either the decoded picture or a video thumbnail. Taps on the four registered views download the
 * file through Utils, share it or play it through a FileProvider URI, or toggle the bottom bar.
 * The download button shows only when who_is matches the statuses location.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.app.Constants;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.WAStatus;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.Utils;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.IntentHelper;

import java.io.File;

public class FullScreenActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FullScreenActivity";

    private SubsamplingScaleImageView mImgStatusThumb;
    private ImageView mImgIcDownload;
    private ImageView mImgIcShare;
    private LinearLayout mLayoutBottom;
    private ImageView mImgIcPlay;

    private WAStatus mStatus;
    /**
     * Starts empty but is replaced by getStringExtra, which yields null when the extra is absent;
     * checkIfAlreadyDownloaded tests for that.
     */
    private String mWhoIs = "";

    /**
     * Needs mStatus set. An existing destination file means the status was saved before, and the
     * grey icon shows that. Other sources hide the button but keep its space, because it is set
     * INVISIBLE rather than GONE.
     */
    private void checkIfAlreadyDownloaded(){
        if(mWhoIs != null && mWhoIs.equalsIgnoreCase(Constants.WHATSAPP_STATUSES_LOCATION)){

            mImgIcDownload.setVisibility(View.VISIBLE);
            if(new File(mStatus.getDestPath()).exists()){
                mImgIcDownload.setImageResource(R.drawable.ic_file_download_grey);
            }else{
                mImgIcDownload.setImageResource(R.drawable.ic_file_download);
            }
        }else{
            mImgIcDownload.setVisibility(View.INVISIBLE);
        }
    }

    private void doShareFile(){
        try{
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Both checks run, so a type containing "video" overrides an earlier image match, and
            // a type with neither word leaves the intent untyped.
            if(mStatus.getStatusType().contains("image")){
                shareIntent.setType("image/jpeg");
            }

            if(mStatus.getStatusType().contains("video")){
                shareIntent.setType("video/mp4");
            }

            // The status file itself is shared through the app's FileProvider, downloaded or not.
            shareIntent.putExtra(Intent.EXTRA_STREAM, IntentHelper.getFileUri(this, new File(mStatus.getFilePath())));
            // Lets the chosen app read the content URI, which it could not open otherwise.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Using"));
        }catch(Exception e){
            // Any failure here, including a null status, is only printed and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since every lookup targets the inflated layout; it also
     * registers this activity as the click handler.
     */
    private void init(){
        mImgStatusThumb = (SubsamplingScaleImageView) findViewById(R.id.imgStatusThumbFullScreenActivity);
        mImgIcDownload = (ImageView) findViewById(R.id.imgIcDownloadFullScreenActivity);
        mImgIcShare = (ImageView) findViewById(R.id.imgIcShareFullScreenActivity);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layoutBottomFullScreenActivity);
        mImgIcPlay = (ImageView) findViewById(R.id.imgIcPlayButtonFullScreenActivity);
        setClickListeners();
    }

    /**
     * Starts the activity itself rather than returning an Intent; the WAStatus goes in as a
     * Serializable extra that onCreate reads back under the same status_info key.
     */
    public static void newIntent(Context context, WAStatus dailyPoseStatus, String whoIs){
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra("status_info", dailyPoseStatus);
        intent.putExtra("who_is", whoIs);
        context.startActivity(intent);
    }

    private void playVideo(){
        // Hands the file to an external player as video/mp4, and the grant flag lets that app read
        // the FileProvider URI.
        Uri videoUri = IntentHelper.getFileUri(this, new File(mStatus.getFilePath()));
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, videoUri);
        videoIntent.setDataAndType(videoUri, "video/mp4");
        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(videoIntent);
    }

    private void setClickListeners(){
        mImgIcDownload.setOnClickListener(this);
        mImgIcShare.setOnClickListener(this);
        mImgStatusThumb.setOnClickListener(this);
        mImgIcPlay.setOnClickListener(this);
    }

    private void shiftVisibility(){
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, and VISIBLE becomes
        // GONE.
        mLayoutBottom.setVisibility(mLayoutBottom.getVisibility() == View.VISIBLE? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.imgIcDownloadFullScreenActivity:
                //download
                try{
                    // Copies the file at the status's path under its file name; any Throwable
                    // here, such as one from a null mStatus, is only printed.
                    Utils utilMethods = new Utils(FullScreenActivity.this);
                    utilMethods.downloadFile(mStatus.getFilePath(), mStatus.getFileName());
                    // The icon turns grey only when the copy went through.
                    mImgIcDownload.setImageResource(R.drawable.ic_file_download_grey);
                }catch(Throwable e){
                    e.printStackTrace();
                }
                break;
            case R.id.imgIcShareFullScreenActivity:
                //share
                doShareFile();
                break;
            case R.id.imgStatusThumbFullScreenActivity:
                //Show/hide
                shiftVisibility();
                break;
            case R.id.imgIcPlayButtonFullScreenActivity:
                playVideo();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        init();

        // Read after init so the views already exist when the thumbnail and the buttons are set.
        mStatus = (WAStatus) getIntent().getSerializableExtra("status_info");
        mWhoIs = getIntent().getStringExtra("who_is");

        //Loading Status Thumbnail
        if(mStatus != null){

            // Any type without "image" is treated as a video and gets a thumbnail plus a play
            // button.
            if(mStatus.getStatusType().contains("image")){
                // decodeFile returns null for a missing or undecodable file, which leads to the
                // toast instead of a crash.
                Bitmap imageBitmap = BitmapFactory.decodeFile(mStatus.getFilePath());
                if (imageBitmap != null) {
                    mImgStatusThumb.setImage(ImageSource.bitmap(imageBitmap));
                } else {
                    Toast.makeText(FullScreenActivity.this, "Error Loading Picture!", Toast.LENGTH_SHORT).show();
                }
                mImgIcPlay.setVisibility(View.GONE);
            }else{
                // MINI_KIND asks for a small thumbnail taken from the video; null means none could
                // be made.
                Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(mStatus.getFilePath(),MediaStore.Images.Thumbnails.MINI_KIND);
                if (thumbBitmap != null) {
                    mImgStatusThumb.setImage(ImageSource.bitmap(thumbBitmap));
                } else {
                    Toast.makeText(FullScreenActivity.this, "Error Loading Thumbnail!", Toast.LENGTH_SHORT).show();
                }
                mImgIcPlay.setVisibility(View.VISIBLE);
            }
            // Kept inside the null check because it reads mStatus.getDestPath().
            checkIfAlreadyDownloaded();
        }else{
            // With no status the views stay blank.
            Toast.makeText(FullScreenActivity.this, "Error Loading Picture/Video!", Toast.LENGTH_SHORT).show();
        }
    }
}
