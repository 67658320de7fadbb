/*
 * Home screen that shows a header animation and a native ad, copies bundled assets, and turns ten
 * image tiles into entry points for the feature screens. A tile tap does not open its screen
 * directly. It hands AdManager.showInterstitialAd a callback, and only that callback's
 * callbackCall starts the target activity. Leaving works the same way: the system back key and the
 * on-screen back image both reach onBackPressed, which asks InterstitialManager.showWithInterval
 * for an ad and finishes the activity in its callback. onResume asks both ad managers to preload
 * interstitials on every return to this screen.
 */
package com.meldavia.gbapk.latestversion.gbdownload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_MainActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_BlankMessActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_CaptionStatusActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_DirectChatActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_MessActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_QuickReplyActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_SearchProfileActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_TextReapeaterActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_TextToEmojiActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_WhatsAppUpdaterActivity;

import database.AssetCopier;

import java.io.IOException;
import java.util.ArrayList;

public class GBV_StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate. Its click listener calls onBackPressed, so the on-screen back image
     * takes the same ad-gated exit as the system back key.
     */
    private ImageView backButton;

    static {
        new ArrayList<>();
    }

    /**
     * super.onBackPressed is never called. The activity closes only when the ad manager runs
     * callbackCall, so if that callback never fires, back does nothing. This path passes
     * AdManager.innerClickCount, while tile taps pass AdManager.mainClickCount.
     */
    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_StartActivity.this.finish();
            }
        }, "",AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below, or every lookup returns null and
        // the casts and listener calls fail.
        setContentView(R.layout.gbv_home_activity_main);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        // Uses the third entry (index 2) of AdManager.admobNativeIds, so that array needs at least
        // three elements or this line throws ArrayIndexOutOfBoundsException.
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_StartActivity.this.onBackPressed();
            }
        });
        // The copy is called directly inside onCreate, so it runs again on every creation,
        // including recreation after a configuration change.
        AssetCopier assetCopier = new AssetCopier(this);
        try {
            assetCopier.loadAssets();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        ((ImageView) findViewById(R.id.cd1)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd2)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd3)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd5)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd6)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd7)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd8)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd9)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd11)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd12)).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads entries 1 and 2 of AdManager.admobInterstitialIds, so that array needs at least
        // three elements. Because this runs on each resume, coming back from any feature screen
        // requests a fresh preload from both managers.
        AdManager.getInstance(this).preloadInterstitials(this,AdManager.admobInterstitialIds[1],"");
        InterstitialManager.getInstance(this).preloadAds(this,AdManager.admobInterstitialIds[2],"");
    }

    @Override
    public void onClick(View view) {
        // Each case requests an interstitial and returns at once, and navigation happens later
        // inside the callback. The case labels are R.id fields, so they must be compile-time
        // constants for this switch to build. A clicked view whose id has no case falls to default
        // and nothing happens.
        switch (view.getId()) {
            case R.id.cd1:
                // Same pattern in every case. An anonymous AdCallback captures the activity
                // through GBV_StartActivity.this and builds an explicit Intent for one screen.
                // Every tile passes mainClickCount and the same launcher icon.
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_DirectChatActivity.class));
                    }
                },"", AdManager.mainClickCount);
                // Return ends the method here. The switch has no statements after it, so this acts
                // the same as break.
                return;
            case R.id.cd11:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_WhatsAppUpdaterActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd12:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_SearchProfileActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd2:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_BlankMessActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd3:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_MessActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd5:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_W_MainActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd6:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_QuickReplyActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd7:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_TextToEmojiActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd8:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_TextReapeaterActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            case R.id.cd9:
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        GBV_StartActivity.this.startActivity(new Intent(GBV_StartActivity.this, GBV_CaptionStatusActivity.class));
                    }
                },"", AdManager.mainClickCount);
                return;
            // Empty default: ids without their own case are ignored.
            default:
        }
    }
}
