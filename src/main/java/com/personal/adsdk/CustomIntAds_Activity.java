/*
 * Shows a full-screen promotion for another app or a web page, built from the static adItem, and
 * reports the close through the static adCallback. launch stores both statics and starts the
 * activity. onCreate picks one of three layouts from layoutStyle, fills the views, runs an entry
 * animation for that style and wires the click handlers. It then advances layoutStyle so
 * successive shows cycle 0, 1, 2, 0. The close buttons, a missing ad and a setup failure all exit
 * through finishWithCallback, which fires the callback once.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomIntAds_Activity extends AppCompatActivity {

    private ImageView mediaView;

    private TextView titleView;
    private TextView socialContextView;
    private TextView rateView;
    private TextView downloadView;
    private TextView ctaView;
    private LinearLayout userCountLayout;
    private LinearLayout playStoreLayout;
    private LinearLayout closeButton;

    /**
     * Chooses layout, button wording and entry animation. onCreate moves it 0 to 1, 1 to 2 and 2
     * to 0 when setup reaches the animation step.
     */
    public static int layoutStyle = 0;
    /**
     * adItem and adCallback must be set, normally by launch, before the activity starts;
     * adCallback is cleared after it fires.
     */
    public static AdItem adItem;
    public static AdCallback adCallback;

    private RatingBar ratingBar;
    /**
     * Package name or web link of the promoted target, reread from adItem at each use.
     */
    private String targetUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 2 picks cust_int2, style 1 picks cust_int1, and any other value picks cust_int.
        setContentView(layoutStyle == 2 ? R.layout.cust_int2 : layoutStyle == 1 ? R.layout.cust_int1 : R.layout.cust_int);

        LinearLayout mainLayout = findViewById(R.id.llPersonalAd);
        LinearLayout mainLayoutCenter = findViewById(R.id.llPersonalAdCenter);

        // With no ad there is nothing to show, so the activity closes and the caller is notified
        // at once.
        if (adItem == null) {
            finishWithCallback();
            return;
        }

        // Any failure while filling views ends in the catch, which closes the activity and
        // notifies the caller. One example is a rating that Float.parseFloat cannot read.
        try {

            mediaView = findViewById(R.id.native_ad_media);
            titleView = findViewById(R.id.native_ad_title);
            socialContextView = findViewById(R.id.native_ad_social_context);
            rateView = findViewById(R.id.txt_rate);
            downloadView = findViewById(R.id.txt_download);
            ctaView = findViewById(R.id.native_ad_call_to_action);
            closeButton = findViewById(R.id.adPersonalCloseBtn);
            userCountLayout = findViewById(R.id.userCount);
            playStoreLayout = findViewById(R.id.adPersonalLlPlayStore);
            TextView Layoutquerka = findViewById(R.id.querkaText);
            ratingBar = findViewById(R.id.ad_stars);
            RelativeLayout main = findViewById(R.id.int_bg);

            // Both images load asynchronously through Glide, with source and transformed results
            // kept in the disk cache.
            Glide.with(this)
                    .load(adItem.getLogoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.native_ad_icon));
            Glide.with(this)
                    .load(adItem.getBannerUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into((mediaView));

            // Only the part before the first slash is shown: "Maps/Navigation" gives "Maps", and a
            // name without a slash is shown whole.
            titleView.setText(adItem.getAppName().split("/")[0]);
            socialContextView.setText(adItem.getShortDescription());
            rateView.setText(adItem.getRating());
            ratingBar.setRating(Float.parseFloat(adItem.getRating()));
            downloadView.setText(adItem.getDownloadCount());

            // A target containing "http" is treated as a web link. The user count, close button
            // and Play Store row are hidden, leaving ImgClose to close, and the button reads Play.
            // Otherwise it is a store listing with Install or Download. The wording uses
            // layoutStyle before the change below.
            targetUrl = adItem.getPackageName();
            if (targetUrl.contains("http")) {
                userCountLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                playStoreLayout.setVisibility(View.GONE);
                ctaView.setText(layoutStyle == 1 ? "Play Game" : "Play Now");
            } else {
                userCountLayout.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                playStoreLayout.setVisibility(View.VISIBLE);
                ctaView.setText(layoutStyle == 1 ? "Install" : "Download");
            }

            // Style 2 slides the lower card up over 2 s and fades the other parts in after 1 s,
            // then resets the style to 0.
            if (layoutStyle == 2) {
                layoutStyle = 0;
                slideFromBelow(findViewById(R.id.llcus3), 2000);
                // new Handler() binds to the current thread's looper, here the UI thread, so the
                // delayed runnable can touch views.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        FadeIn(findViewById(R.id.llPersonalAd));
                        FadeIn(findViewById(R.id.main));
                        FadeIn(findViewById(R.id.aa));
                        targetUrl = adItem.getPackageName();
                        if (targetUrl.contains("http")) {
                            FadeIn(findViewById(R.id.querkaText));
                        } else {
                            FadeIn(findViewById(R.id.adPersonalLlPlayStore));
                        }
                        FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtns));
                    }
                }, 1000);

            } else if (layoutStyle == 1) {

                // Style 1 zooms and slides the icon and slides the top card up over 2 s. The
                // buttons fade in after 2.2 s, once those slides have ended.
                layoutStyle++;
                zoomInSlide(findViewById(R.id.native_ad_icon), 2000);
                slideFromBelow(findViewById(R.id.cvTopAd), 2000);

                targetUrl = adItem.getPackageName();
                if (targetUrl.contains("http")) {
                    findViewById(R.id.querkaText).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.querkaText).setVisibility(View.GONE);
                }

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        FadeIn(findViewById(R.id.aa));
                        FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
                    }
                }, 2200);

            } else {
                // Style 0 drops the icon in from above over 1 s. After 0.8 s the other views rise
                // from far below with durations from 0.6 s to 1.6 s, so they land one after
                // another.
                layoutStyle++;

                slideFromAbove(findViewById(R.id.native_ad_icon), 1000);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        slideFromFarBelow(findViewById(R.id.native_ad_title), 600);
                        slideFromFarBelow(findViewById(R.id.banner), 1000);
                        slideFromFarBelow(findViewById(R.id.native_ad_social_context), 1200);

                        targetUrl = adItem.getPackageName();
                        if (targetUrl.contains("http")) {
                            slideFromFarBelow(findViewById(R.id.querkaText), 900);
                        } else {
                            slideFromFarBelow(findViewById(R.id.userCount), 800);
                            slideFromFarBelow(findViewById(R.id.adPersonalLlPlayStore), 1400);
                        }
                        slideFromFarBelow(findViewById(R.id.adPersonalLlCloseInstallBtns), 1600);

                    }
                }, 800);
            }

            // Web targets open in a custom tab through Globals. Store targets become a Play Store
            // URL from Globals.buildPlayStoreUrl and are opened with ACTION_VIEW. The activity
            // stays open in both cases.
            findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    targetUrl = adItem.getPackageName();
                    if (targetUrl.contains("http")) {
                        Globals.openInCustomTab(CustomIntAds_Activity.this, adItem.getPackageName());
                    } else
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(Globals.buildPlayStoreUrl(targetUrl))));
                }
            });
            findViewById(R.id.ImgClose).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishWithCallback();
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishWithCallback();
                }
            });
            // Counted only when setup got this far without an exception.
            AdManager.interstitialIndex++;
        } catch (Exception ex) {
            finishWithCallback();
        }
    }

    /**
     * Requests finish() first, then runs the callback once. Nulling adCallback keeps a second
     * close tap or a later failure from calling it again.
     */
    private void finishWithCallback() {
        finish();
        if (adCallback != null) {
            adCallback.callbackCall();
            adCallback = null;
        }
    }

    /**
     * The ad and callback travel through static fields, so a new launch before the previous one
     * closes replaces both.
     */
    public static void launch(Activity context, AdCallback callback, AdItem adItem) {
        CustomIntAds_Activity.adItem = adItem;
        CustomIntAds_Activity.adCallback = callback;
        Intent intent = new Intent(context, CustomIntAds_Activity.class);
        context.startActivity(intent);
    }

    /**
     * Plays the fade_in resource animation and sets the view visible when it ends.
     */
    public void FadeIn(final View view) {

        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        view.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The view starts five of its own heights below its place and rises to rest over time ms. A 40
     * px row starts 200 px down. Fill-after holds the end position, and the view is made visible
     * as the motion starts.
     */
    public void slideFromFarBelow(final View v, int time) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 5, Animation.RELATIVE_TO_SELF,
                0.0f);
        anim.setDuration(time);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        anim.setFillEnabled(true);
        v.startAnimation(anim);
    }

    /**
     * Starts zoom_in, then slides the view up from 1.5 of its heights below. When the slide ends
     * it plays zoom_out, which fill-after keeps applied.
     */
    public void zoomInSlide(final View v, final int time) {
        Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomin.setFillAfter(true);

        v.startAnimation(zoomin);

        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        anim.setDuration(time);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation zoomout = AnimationUtils.loadAnimation(CustomIntAds_Activity.this, R.anim.zoom_out);
                zoomout.setFillAfter(true);

                v.startAnimation(zoomout);

            }
        });
        anim.setFillEnabled(true);
        v.startAnimation(anim);
    }

    /**
     * Same rise as slideFromFarBelow but from 1.5 heights below, so a 100 px card starts 150 px
     * down.
     */
    public void slideFromBelow(final View v, int time) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        anim.setDuration(time);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        anim.setFillEnabled(true);
        v.startAnimation(anim);
    }

    /**
     * The negative offset starts the view two of its heights above its place, so it drops into
     * position.
     */
    public void slideFromAbove(final View v, int time) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        anim.setDuration(time);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        anim.setFillEnabled(true);
        v.startAnimation(anim);
    }

    /**
     * Back is swallowed, so the ad closes only through its close controls and the callback still
     * runs via finishWithCallback.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
