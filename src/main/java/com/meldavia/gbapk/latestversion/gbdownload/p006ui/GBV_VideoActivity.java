/*
 * Plays a video whose path arrives in the "video" intent extra and offers two actions on that same
 * path. Save copies the file through FileChannels into a folder named after the app under external
 * storage, giving it a millisecond timestamp name. Share sends the file as a FileProvider content
 * URI. videoPath is read once in onCreate and used by playback, save and share, while the two
 * channel fields are filled and closed within a single save.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class GBV_VideoActivity extends androidx.appcompat.app.AppCompatActivity {
    private ImageView backButton;
    private ImageView saveButton;
    private ImageView shareButton;
    FileChannel inputChannel;
    FileChannel outputChannel;
    String videoPath;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_video);
        VideoView vd = (VideoView) findViewById(R.id.vdView);
        if (getIntent().hasExtra("video")) {
            this.videoPath = getIntent().getStringExtra("video");
        }
        // The same string is parsed as a URI for playback here, but save and share treat it as a
        // file system path, so it has to work as both.
        Uri uri = Uri.parse(this.videoPath);
        vd.setMediaController(new MediaController(this));
        vd.setVideoURI(uri);
        vd.start();
        this.backButton = (ImageView) findViewById(R.id.back);
        this.saveButton = (ImageView) findViewById(R.id.action_save);
        this.shareButton = (ImageView) findViewById(R.id.action_share);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GBV_VideoActivity.this.onBackPressed();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is created on first save; the toast below builds the same path again
                // for its message.
                File directory = new File(Environment.getExternalStorageDirectory() + "/" + GBV_VideoActivity.this.getString(R.string.app_name));
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                try {
                    GBV_VideoActivity.this.inputChannel = new FileInputStream(GBV_VideoActivity.this.videoPath).getChannel();
                    // The timestamp name gives repeated saves distinct files unless two land in
                    // the same millisecond.
                    GBV_VideoActivity.this.outputChannel = new FileOutputStream(directory.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4").getChannel();
                    // Copies from position 0 up to the input's full size, measured before the
                    // transfer.
                    GBV_VideoActivity.this.outputChannel.transferFrom(GBV_VideoActivity.this.inputChannel, 0, GBV_VideoActivity.this.inputChannel.size());
                    if (GBV_VideoActivity.this.inputChannel != null) {
                        GBV_VideoActivity.this.inputChannel.close();
                    }
                    if (GBV_VideoActivity.this.outputChannel != null) {
                        GBV_VideoActivity.this.outputChannel.close();
                    }
                    // Shown only when the copy went through.
                    Toast.makeText(GBV_VideoActivity.this, "Save Video Successfully at " + Environment.getExternalStorageDirectory() + "/" + GBV_VideoActivity.this.getString(R.string.app_name), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                // The authority is the package name plus ".provider". It has to match a
                // FileProvider declared for the app, and the file has to lie under a path that
                // provider exposes, or getUriForFile throws.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(GBV_VideoActivity.this, getPackageName() + ".provider", new File(GBV_VideoActivity.this.videoPath)));
                GBV_VideoActivity.this.startActivity(Intent.createChooser(share, "Share video using"));
            }
        });
    }
}
