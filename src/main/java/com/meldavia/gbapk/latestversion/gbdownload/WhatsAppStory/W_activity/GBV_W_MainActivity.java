/*
 * Hosts three status tabs (images, videos, saved) in a custom view pager, with a TabLayout and
 * three custom buttons that mirror the selection. The pager reports page changes to the TabLayout.
 * The tab listener moves the pager and restyles the buttons, while the buttons set the pager page
 * directly. The pager's adapter is built in a Runnable posted to a main-thread Handler after the
 * rest of onCreate has wired these listeners. On destroy the shared status list and ad data are
 * cleared through MediaCleaner, and back presses go through an interstitial before finishing.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.GBV_W_CustomViewPager;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.MediaCleaner;

import adapters.TabPagerAdapter;

@SuppressLint("WrongConstant")
public class GBV_W_MainActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    SharedPreferences prefs;

    private Handler handler;
    PagerAdapter tabAdapter;
    TabLayout tabLayout;

    public GBV_W_CustomViewPager viewPager;
    private Button imagesButton, videosButton, savedButton;
    ImageView backButton;

    /**
     * Gives the chosen button a white background and black text and the others a transparent
     * background and white text. The View parameter is unused; it exists only so the method fits a
     * click listener as a method reference. When the page actually changes, the pager listener
     * also selects the matching tab, which runs the tab listener's styling as well.
     */
    private void selectImagesTab(View view) {
        imagesButton.setBackground(getDrawable(R.drawable.btn_white));
        imagesButton.setTextColor(getResources().getColor(R.color.black));
        videosButton.setBackground(getDrawable(R.drawable.btn_trans));
        videosButton.setTextColor(getResources().getColor(R.color.white));
        savedButton.setBackground(getDrawable(R.drawable.btn_trans));
        savedButton.setTextColor(getResources().getColor(R.color.white));
        viewPager.setCurrentItem(0);
    }

    private void selectVideosTab(View view) {
        imagesButton.setBackground(getDrawable(R.drawable.btn_trans));
        imagesButton.setTextColor(getResources().getColor(R.color.white));
        videosButton.setBackground(getDrawable(R.drawable.btn_white));
        videosButton.setTextColor(getResources().getColor(R.color.black));
        savedButton.setBackground(getDrawable(R.drawable.btn_trans));
        savedButton.setTextColor(getResources().getColor(R.color.white));
        viewPager.setCurrentItem(1);
    }

    private void selectSavedTab(View view) {
        imagesButton.setBackground(getDrawable(R.drawable.btn_trans));
        imagesButton.setTextColor(getResources().getColor(R.color.white));
        videosButton.setBackground(getDrawable(R.drawable.btn_trans));
        videosButton.setTextColor(getResources().getColor(R.color.white));
        savedButton.setBackground(getDrawable(R.drawable.btn_white));
        savedButton.setTextColor(getResources().getColor(R.color.black));
        viewPager.setCurrentItem(2);
    }
    private void setupAdapter() {
        // Posting defers the adapter setup until onCreate has returned; the page count is read
        // from tabLayout.getTabCount at that moment.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    tabAdapter = new TabPagerAdapter(GBV_W_MainActivity.this, getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(tabAdapter);
                    // A limit of 3 keeps pages up to three away from the current one alive, which
                    // covers every page when there are three tabs.
                    viewPager.setOffscreenPageLimit(3);
                } catch (Exception e) {

                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // As in the image viewer, finish waits for the ad callback.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_w_activity_main);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        backButton = findViewById(R.id.back);
        // The toolbar back icon calls onBackPressed, so it takes the same interstitial path as the
        // system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        prefs.edit();
        prefs.getInt(AppConstants.prefKey, 0);
        handler = new Handler();
        new DownloadRecords(this);
        viewPager = (GBV_W_CustomViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        imagesButton = findViewById(R.id.btn_images);
        videosButton = findViewById(R.id.btn_videos);
        savedButton = findViewById(R.id.btn_saved);

        // This pager-to-tab link is what makes a swipe or a button's setCurrentItem reach
        // onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    imagesButton.setBackground(getDrawable(R.drawable.btn_white));
                    imagesButton.setTextColor(getResources().getColor(R.color.black));
                    videosButton.setBackground(getDrawable(R.drawable.btn_trans));
                    videosButton.setTextColor(getResources().getColor(R.color.white));
                } else if (tab.getPosition() == 1) {
                    imagesButton.setBackground(getDrawable(R.drawable.btn_trans));
                    imagesButton.setTextColor(getResources().getColor(R.color.white));
                    videosButton.setBackground(getDrawable(R.drawable.btn_white));
                    videosButton.setTextColor(getResources().getColor(R.color.black));
                } else if (tab.getPosition() == 2) {
                    imagesButton.setBackground(getDrawable(R.drawable.btn_trans));
                    imagesButton.setTextColor(getResources().getColor(R.color.white));
                    videosButton.setBackground(getDrawable(R.drawable.btn_trans));
                    videosButton.setTextColor(getResources().getColor(R.color.white));
                    savedButton.setBackground(getDrawable(R.drawable.btn_white));
                    savedButton.setTextColor(getResources().getColor(R.color.black));
                    return;
                } else {
                    return;
                }
                savedButton.setBackground(getDrawable(R.drawable.btn_trans));
                savedButton.setTextColor(getResources().getColor(R.color.white));
            }
        });

        imagesButton.setOnClickListener(this::selectImagesTab);
        videosButton.setOnClickListener(this::selectVideosTab);
        savedButton.setOnClickListener(this::selectSavedTab);
        // Called last, so both listeners are in place before the adapter is attached.
        setupAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared statusItems is cleared here, and the image viewer indexes into it. Clearing it
        // while a viewer is still open would leave that viewer with nothing to read.
        MediaCleaner.clearMediaList(this, AppConstants.statusItems);
        // clearInterstitialCache receives adIds before clearAdIds runs on the same list; swapping
        // these two lines changes what the cache step is given.
        MediaCleaner.clearInterstitialCache(this, AppConstants.adIds);
        MediaCleaner.clearAdIds(this, AppConstants.adIds);
        MediaCleaner.clearMediaCache(this, AppConstants.statusItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads interstitial index 1 through AdManager and index 2 through InterstitialManager,
        // the manager that onBackPressed uses to show an ad.
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(this).preloadAds(this, AdManager. admobInterstitialIds[2], "");
    }


}
