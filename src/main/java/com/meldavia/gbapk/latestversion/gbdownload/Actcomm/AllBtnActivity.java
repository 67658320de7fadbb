/*
 * Screen with two choices, each behind an interstitial ad. The pressed choice is stored in the
 * static selectedOption so the next screen can read it. Both buttons record 1 or 2. When
 * AdManager.extraScreen2 is "1" they then open TwoBtnActivity; otherwise each goes straight to its
 * own destination screen. Back presses run the interval-based interstitial manager and finish only
 * from its callback. Each resume preloads ads for both managers.
 */
package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1;
import com.meldavia.gbapk.latestversion.gbdownload.GBV_StartActivity;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class AllBtnActivity extends AppCompatActivity {

    private LinearLayout firstButton, secondButton;
    /**
     * Shared across activities: TwoBtnActivity reads it to set its label and pick its target, so
     * it must be set before that screen starts. 0 means no button has been pressed yet.
     */
    public static int selectedOption =0;

    @Override
    public void onBackPressed() {
        // finish() is called only inside the callback, so the activity closes after the ad flow
        // reports done rather than at once.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_btn_activity);

        Globals.setupHeaderAnim(this,
                (RelativeLayout) findViewById(R.id.rl_anim_header),
                8);
        Globals.setupAnimLayouts(this,
                (RelativeLayout) findViewById(R.id.rl_anim1),
                (RelativeLayout) findViewById(R.id.rl_anim2),
                (RelativeLayout) findViewById(R.id.rl_anim3));


        AdManager.getInstance(this).showNativeLayout(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");


        firstButton = findViewById(R.id.btn1);
        secondButton = findViewById(R.id.btn2);


        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(AllBtnActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, AllBtnActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // Set before startActivity so that TwoBtnActivity sees 1 when it reads the
                        // value in onCreate.
                        selectedOption = 1;
                        // With extraScreen2 equal to "1", button one leads AllBtnActivity ->
                        // TwoBtnActivity -> GBV_StartActivity. With any other value it opens
                        // GBV_StartActivity directly.
                        if (AdManager.extraScreen2.equals("1")) {
                            startActivity(new Intent(AllBtnActivity.this, TwoBtnActivity.class));
                        } else {
                            startActivity(new Intent(AllBtnActivity.this, GBV_StartActivity.class));
                        }
                    }
                }, "", AdManager.mainClickCount);

            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(AllBtnActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, AllBtnActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // Same pattern as button one with value 2, whose direct destination is
                        // MainActivity1 instead.
                        selectedOption = 2;
                        if (AdManager.extraScreen2.equals("1")) {
                            startActivity(new Intent(AllBtnActivity.this, TwoBtnActivity.class));
                        } else {
                            startActivity(new Intent(AllBtnActivity.this, MainActivity1.class));
                        }
                    }
                }, "", AdManager.mainClickCount);

            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();

        // Preloading on every resume, not only in onCreate, readies ads again after returning from
        // a later screen. AdManager, used by the buttons, gets interstitial id index 1;
        // InterstitialManager, used on back press, gets index 2.
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }


}
