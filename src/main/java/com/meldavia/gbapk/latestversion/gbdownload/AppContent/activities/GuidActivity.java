/*
 * Runs a four-page swipeable guide with dot indicators, back, next and got-it buttons, and a
 * native ad placed in native_container. Opening it sets isLogin in the checkbox preferences. The
 * got-it button clears firsttime in MyPreference, then shows an interstitial and opens
 * MainActivity1 only from its callback. Interstitials are preloaded on each resume, and back also
 * goes through InterstitialManager before closing. The position field, set while scrolling, drives
 * button visibility and the back and next steps.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.Adapters.ImageAdapter;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class GuidActivity extends AppCompatActivity implements View.OnClickListener {

    ViewPager viewPager;
    ImageView iv_back,iv_next,iv_gotit;
    private LinearLayout llPagerDots;
    private ImageView[] ivArrayDotsPager;
    /**
     * Set in onPageScrolled to the index of the leftmost visible page; back and next step from it.
     */
    int position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityguidee);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        // commit writes synchronously, so the flag is stored before the rest of onCreate runs.
        SharedPreferences.Editor editorFirst = getSharedPreferences("checkbox", MODE_PRIVATE).edit();
        editorFirst.putBoolean("isLogin", true);
        editorFirst.commit();
        iv_back = findViewById(R.id.iv_back);
        iv_next = findViewById(R.id.iv_next);
        iv_gotit = findViewById(R.id.iv_gotit);
        iv_back.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_gotit.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        llPagerDots = findViewById(R.id.pager_dots);
        ImageAdapter adapter = new ImageAdapter(GuidActivity.this);
        viewPager.setAdapter(adapter);

        // The dots must exist before dot 0 is highlighted and before the listener indexes into the
        // array.
        this.setupPagerIndidcatorDots();
        ivArrayDotsPager[0].setImageResource(R.drawable.page_indicator_selected);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position11) {
                for (int i = 0; i < ivArrayDotsPager.length; i++) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
                }
                // The selected page must be 0 to 3, the size of the dot array.
                ivArrayDotsPager[position11].setImageResource(R.drawable.page_indicator_selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position1, float positionOffset,
                                       int positionOffsetPixels) {
                position = position1;
                // Page 3 is the last of the four, so only got-it shows there; back and next are
                // hidden but keep their place.
                if (position1 == 3) {
                    iv_gotit.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.INVISIBLE);
                    iv_next.setVisibility(View.INVISIBLE);
                } else {
                    iv_gotit.setVisibility(View.INVISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    iv_next.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    private void setupPagerIndidcatorDots() {
        // Fixed at four to match the pages the buttons handle, with position < 3 for next and
        // position == 3 for got-it.
        int size = 4;
        ivArrayDotsPager = new ImageView[size];
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
            // A tap only sets the dot's alpha to 1; it does not change the page.
            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.setAlpha(1);
                }
            });
            llPagerDots.addView(ivArrayDotsPager[i]);
            // Raises the dot row above its sibling views.
            llPagerDots.bringToFront();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                // The bounds keep setCurrentItem within pages 0 to 3, so a tap at either end does
                // nothing.
                if (position > 0)
                    viewPager.setCurrentItem(position - 1);
                break;
            case R.id.iv_next:
                if (position < 3)
                    viewPager.setCurrentItem(position + 1);
                break;
            case R.id.iv_gotit:
                // Writes a different preferences file from the one in onCreate; commit stores
                // firsttime=false synchronously before the ad shows.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit();
                editor.putBoolean("firsttime", false);
                editor.commit();

                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent main = new Intent(GuidActivity.this, MainActivity1.class);
                        // CLEAR_TOP closes any activities above an existing MainActivity1 in the
                        // task.
                        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(main);
                        finish();
                    }
                } , "", AdManager.mainClickCount);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so ads are loaded before a got-it or back tap asks for one.
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(GuidActivity.this).preloadAds(GuidActivity.this, AdManager.admobInterstitialIds[2], "");


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the guide closes only when the ad manager runs the
        // callback.
        InterstitialManager.getInstance(GuidActivity.this).showWithInterval(R.mipmap.ad_ic_launcher, GuidActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);


    }
}
