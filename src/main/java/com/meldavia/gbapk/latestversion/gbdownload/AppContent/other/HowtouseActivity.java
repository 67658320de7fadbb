/*
 * Help screen that shows four step images with captions for one of four sources, chosen by
 * MainActivity1.value from 1 to 4. onCreate binds the views, starts the header animation and a
 * native ad, then reads that value once to pick the matching initViews method. onResume preloads
 * an interstitial ad. onBackPressed shows that ad with an interval and finishes only from the ad
 * callback, so both the system back button and the back icon go through it.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class HowtouseActivity extends AppCompatActivity {
    public LinearLayout LLHowToLayout;
    private ImageView back;
    public ImageView imHowto1;
    public ImageView imHowto2;
    public ImageView imHowto3;
    public ImageView imHowto4;
    public TextView tvHowTo1;
    public TextView tvHowTo2;
    public TextView tvHowTo3;
    public TextView tvHowTo4;

    /**
     * Each initViews method loads four drawables into the step images through Glide and rewrites
     * only the first and third captions, leaving the second and fourth with their layout text. The
     * image and text fields are null until onCreate binds them, so these methods must run after
     * that.
     */
    private void initViewsINSTA() {
        Glide.with(this).load(R.drawable.insta1).into(this.imHowto1);
        Glide.with(this).load(R.drawable.insta2).into(this.imHowto2);
        Glide.with(this).load(R.drawable.insta3).into(this.imHowto3);
        Glide.with(this).load(R.drawable.insta4).into(this.imHowto4);
        this.tvHowTo1.setText(getResources().getString(R.string.opn_insta));
        // Step three reuses the step-one string here, as the tiktok and twitter variants also do.
        this.tvHowTo3.setText(getResources().getString(R.string.opn_insta));
    }

    private void initViewsfb() {
        Glide.with(this).load(R.drawable.fb1).into(this.imHowto1);
        Glide.with(this).load(R.drawable.fb2).into(this.imHowto2);
        Glide.with(this).load(R.drawable.fb3).into(this.imHowto3);
        Glide.with(this).load(R.drawable.fb4).into(this.imHowto4);
        this.tvHowTo1.setText(getResources().getString(R.string.opn_fb));
        // Only this variant gives step three a string of its own.
        this.tvHowTo3.setText(getResources().getString(R.string.copy_video_link_frm_fb));
    }

    private void initViewstiktok() {
        Glide.with(this).load(R.drawable.tt1).into(this.imHowto1);
        Glide.with(this).load(R.drawable.tt2).into(this.imHowto2);
        Glide.with(this).load(R.drawable.tt3).into(this.imHowto3);
        Glide.with(this).load(R.drawable.tt4).into(this.imHowto4);
        this.tvHowTo1.setText(getResources().getString(R.string.open_tiktok));
        this.tvHowTo3.setText(getResources().getString(R.string.open_tiktok));
    }

    private void initViewstwitter() {
        Glide.with(this).load(R.drawable.tw1).into(this.imHowto1);
        Glide.with(this).load(R.drawable.tw2).into(this.imHowto2);
        Glide.with(this).load(R.drawable.tw3).into(this.imHowto3);
        Glide.with(this).load(R.drawable.tw4).into(this.imHowto4);
        this.tvHowTo1.setText(getResources().getString(R.string.open_twitter));
        this.tvHowTo3.setText(getResources().getString(R.string.open_twitter));
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the ad manager calls callbackCall, and super.onBackPressed
        // is never called.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                HowtouseActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_how_to);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        // Fills native_container with a native ad, using index 2 of the admob native ids.
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HowtouseActivity.this.onBackPressed();
            }
        });
        this.LLHowToLayout = (LinearLayout) findViewById(R.id.LLHowToLayout);
        this.imHowto1 = (ImageView) findViewById(R.id.im_howto1);
        this.imHowto2 = (ImageView) findViewById(R.id.im_howto2);
        this.imHowto3 = (ImageView) findViewById(R.id.im_howto3);
        this.imHowto4 = (ImageView) findViewById(R.id.im_howto4);
        this.tvHowTo1 = (TextView) findViewById(R.id.tvHowTo1);
        this.tvHowTo2 = (TextView) findViewById(R.id.tvHowTo2);
        this.tvHowTo3 = (TextView) findViewById(R.id.tvHowTo3);
        this.tvHowTo4 = (TextView) findViewById(R.id.tvHowTo4);
        // The value is read only once here, so a later change does not refresh the screen. Any
        // value outside 1 to 4 leaves the images and captions as the layout defines them.
        int i = MainActivity1.value;
        if (i == 1) {
            initViewsfb();
        } else if (i == 2) {
            initViewsINSTA();
        } else if (i == 3) {
            initViewstwitter();
        } else if (i == 4) {
            initViewstiktok();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloading on every resume keeps an interstitial ready for onBackPressed, using index 2
        // of the interstitial ids.
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }
}
