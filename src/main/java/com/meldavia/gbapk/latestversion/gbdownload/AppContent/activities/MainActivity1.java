/*
 * Main menu screen whose tiles each show an interstitial through AdManager and open their target
 * screen only in the ad callback. The fbLayout, instaLayout and twitterLayout tiles all start the
 * same FacebookActivity and differ only in the static value they leave behind: 1, 2 or 3. Back
 * presses exit through an InterstitialManager ad. The screen starts FloatingButtonService1 on
 * every creation and preloads both ad managers on every resume.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.dowanloadediteams.MyCreationActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.FacebookActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.SharePrefs;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.services.FloatingButtonService1;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class MainActivity1 extends BaseActivity {

    /**
     * Static and shared by every instance. It keeps the number set by the last tapped tile until
     * another tile sets it.
     */
    public static int value;
    ImageView guide;
    private LinearLayout fbLayout;
    private LinearLayout downloaded_layout;
    private LinearLayout twitterLayout;
    private LinearLayout instaLayout;
    private LinearLayout tiktokLayout;

    @Override
    public void onBackPressed() {
        // The activity closes only inside the ad callback, so finish() runs after the interstitial
        // flow ends. The call passes innerClickCount, not the mainClickCount the tiles use.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, MainActivity1.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // Replaces the VM policy with an empty one, so no VM-level StrictMode checks such as file
        // URI exposure apply.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Fills native_container with the native ad at index 1, using the given background color
        // string.
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        guide = findViewById(R.id.guide);
        fbLayout = findViewById(R.id.fb_layout);
        downloaded_layout = findViewById(R.id.downloaded_layout);
        twitterLayout = findViewById(R.id.twitter_layout);
        instaLayout = findViewById(R.id.instagram_layout);
        tiktokLayout = findViewById(R.id.tiktok_layout);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(MainActivity1.this).showInterstitialAd(R.mipmap.ad_ic_launcher, MainActivity1.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(MainActivity1.this, GuidActivity.class));

                    }
                }, "", AdManager.mainClickCount);

            }
        });
        fbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the ad is shown, so the value is in place by the time
                // FacebookActivity starts in the callback.
                value = 1;
                AdManager.getInstance(MainActivity1.this).showInterstitialAd(R.mipmap.ad_ic_launcher, MainActivity1.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(MainActivity1.this, FacebookActivity.class);
                        // All three tiles send an empty "CopyIntent" extra.
                        intent.putExtra("CopyIntent", "");
                        startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);

            }
        });
        downloaded_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(MainActivity1.this).showInterstitialAd(R.mipmap.ad_ic_launcher, MainActivity1.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(MainActivity1.this, MyCreationActivity.class));

                    }
                }, "", AdManager.mainClickCount);

            }
        });
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = 3;
                AdManager.getInstance(MainActivity1.this).showInterstitialAd(R.mipmap.ad_ic_launcher, MainActivity1.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(MainActivity1.this, FacebookActivity.class);
                        intent.putExtra("CopyIntent", "");
                        startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);

            }
        });
        instaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = 2;
                AdManager.getInstance(MainActivity1.this).showInterstitialAd(R.mipmap.ad_ic_launcher, MainActivity1.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(MainActivity1.this, FacebookActivity.class);
                        intent.putExtra("CopyIntent", "");
                        startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);

            }
        });

        tiktokLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });

        // The first launch only flips this stored flag to false; nothing else depends on it here.
        if (SharePrefs.getInstance(this).getSpBoolean("is_first_launch", true)) {

            SharePrefs.getInstance(this).setSpBoolean("is_first_launch", false);

        }
        // Started on every onCreate; onBackPressed in InstagramWebViewActivity starts the same
        // service.
        Intent intent = new Intent(this, FloatingButtonService1.class);
        startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads on every resume so ads are ready after returning from another screen. AdManager
        // uses interstitial id index 1 for the tiles, and InterstitialManager uses index 2 for the
        // back press.
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }

}
