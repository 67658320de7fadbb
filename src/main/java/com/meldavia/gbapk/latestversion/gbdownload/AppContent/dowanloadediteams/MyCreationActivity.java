/*
 * Shows the .mp4 files in the Download/HDVideoDownloads folder of external storage as a one-column
 * list with share and delete actions. onCreate clears the static FAST_MOTION_VIDEO_LIST, fills it
 * through listAllImages, and passes that same list object to Video_MycreationAdapter, so the
 * adapter and the delete handler read and change one shared list. The adapter calls back into this
 * activity through OnrvgalleyItemClick with a row position, which indexes that list. Leaving the
 * screen, by the system back button or the on-screen back view, goes through an interstitial ad
 * call, and the activity finishes only in that call's callback.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.dowanloadediteams;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.dowanloadediteams.adapter.Video_MycreationAdapter;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements Video_MycreationAdapter.OnrvgalleyItemClick {
    /**
     * Static, so it outlives any one activity instance; positions handed over by the adapter index
     * straight into it.
     */
    public static ArrayList<String> FAST_MOTION_VIDEO_LIST = new ArrayList<>();
    Video_MycreationAdapter fastMotion_video_mycreationAdapter;
    RecyclerView fast_motion_video_mycreation;
    private TextView no_image;

    /**
     * Adds to FAST_MOTION_VIDEO_LIST each direct child of dir that is over 1024 bytes and whose
     * path contains ".mp4". The test is a substring match, so "clip.mp4.part" also passes. When
     * listFiles returns null (folder missing, not a directory or unreadable), only "Empty Folder"
     * is printed and the list is left as it was.
     */
    private void listAllImages(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            int length = files.length;
            // Walks the array from the last entry to the first; listFiles gives no fixed order,
            // and the sort below decides the final order anyway.
            for (int i = length - 1; i >= 0; i = i - 1) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1 KB or less are skipped as broken downloads
                if (file.length() <= 1024) {
                    Log.e("Invalid Video", "Delete Video");
                } else if (file.toString().contains(".mp4")) {
                    FAST_MOTION_VIDEO_LIST.add(path);
                    // After every add the whole list is sorted and then reversed, leaving paths in
                    // descending string order: "/d/b.mp4" comes before "/d/a.mp4". All paths share
                    // the folder prefix, so this is descending file-name order.
                    Collections.sort(FAST_MOTION_VIDEO_LIST);
                    Collections.reverse(FAST_MOTION_VIDEO_LIST);
                }
                System.out.println(path);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void OnGalleyShareItemClick(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FAST_MOTION_VIDEO_LIST.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Video using"));
    }

    @Override
    public void OnGalleyImageItemClick(int position) {
    }

    @Override
    public void OnGalleyDeleteItemClick(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        final int i = position;
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                File file = new File(MyCreationActivity.FAST_MOTION_VIDEO_LIST.get(i));
                if (file.exists()) {
                    file.delete();
                }
                // Removed by index whether or not file.delete() succeeded, so the row disappears
                // even when the file stays on disk.
                MyCreationActivity.FAST_MOTION_VIDEO_LIST.remove(i);
                MyCreationActivity.this.fastMotion_video_mycreationAdapter.notifyDataSetChanged();
                if (MyCreationActivity.FAST_MOTION_VIDEO_LIST.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Video Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void OnGalleySetAsItemClick(int position) {
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the activity finishes only inside callbackCall, after the ad
        // manager has handled the interstitial with AdManager.innerClickCount as its interval
        // argument.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                MyCreationActivity.this.setResult(-1);
                MyCreationActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_my_creation);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AdManager adManager = AdManager.getInstance(this);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.native_container);
        String[] strArr = AdManager.admobNativeIds;
        // Fills native_container with a native ad built from the third entry of
        // AdManager.admobNativeIds.
        adManager.showNativeLayout(viewGroup, "EFEBEB", "2", strArr[2], "");
        this.no_image = (TextView) findViewById(R.id.fast_motion_video_text);

        // Cleared before the scan because the static list would otherwise still hold paths from an
        // earlier visit and show them twice.
        FAST_MOTION_VIDEO_LIST.clear();

        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCreationActivity.this.onBackPressed();
            }
        });
        // The same folder as FileUtils.RootDirectory, written with a trailing separator.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + "HDVideoDownloads" + File.separator);
        listAllImages(file);
        this.fast_motion_video_mycreation = (RecyclerView) findViewById(R.id.fast_motion_video_mycreation);
        this.fast_motion_video_mycreation.setHasFixedSize(true);
        this.fast_motion_video_mycreation.setLayoutManager(new GridLayoutManager(this, 1));
        // Gets the list object itself, so removals made in OnGalleyDeleteItemClick show up once
        // notifyDataSetChanged is called.
        this.fastMotion_video_mycreationAdapter = new Video_MycreationAdapter(this, this, FAST_MOTION_VIDEO_LIST);
        this.fast_motion_video_mycreation.setAdapter(this.fastMotion_video_mycreationAdapter);
        // Empty state: with no qualifying videos the text view is shown and the list hidden;
        // otherwise the reverse.
        if (FAST_MOTION_VIDEO_LIST.size() <= 0) {
            this.no_image.setVisibility(View.VISIBLE);
            this.fast_motion_video_mycreation.setVisibility(View.GONE);
            return;
        }
        this.no_image.setVisibility(View.GONE);
        this.fast_motion_video_mycreation.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This menu id takes the same ad-then-finish path as the back button; super still runs
        // afterwards.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads an interstitial with the third interstitial id on every resume, so
        // onBackPressed has one to show.
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }
}
