/*
 * Keeps one app-open ad loaded and shows it when the user returns to the app from the background.
 * The constructor subscribes to two sources. Activity callbacks track the foreground activity and
 * the resumeState flag, and the process lifecycle's ON_STOP sets wasBackgrounded.
 * onActivityResumed combines these to call showAdIfAvailable. Loads store the ad in appOpenAd with
 * a loadTime, and the ad counts as usable for four hours. A dismissed ad is replaced through
 * fetchAd2.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    private String adIdPrimary;
    private String adIdSecondary;
    /**
     * Set to 1 by each pause and raised to 2 when a resume shows an ad, so one pause allows at
     * most one ad.
     */
    public static int resumeState = 0;
    Callback showCallback;

    private AdApplication application;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback fullScreenCallback;

    private long loadTime = 2;
    /**
     * Set true by a failed fetchAdWithCallback load or a failed show, and false by a successful
     * fetchAdWithCallback load; fetchAd2 never touches it.
     */
    public static boolean loadFailed = false;

    public interface Callback {
        void onComplete();

        void onError(String error);
    }

    /**
     * Compares the ad's age in milliseconds with time hours. For 4 the limit is 4*60*60*1000 =
     * 14,400,000 ms, so a three-hour-old ad (10,800,000 ms) passes and a five-hour-old one fails.
     */
    private boolean isLoadedWithin(long time) {
        Date dateNow = new Date();
        long dateDiff = dateNow.getTime() - loadTime;
        long millis = time * 60 * 60 * 1000;
        return dateDiff < millis;
    }

    public AppOpenManager() {
        this.application = AdApplication.getInstance();
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loads a replacement with the AppOpenID2 id and skips the load if a fresh ad is cached. A
     * failure is only logged and leaves appOpenAd as it was.
     */
    public void fetchAd2() {
        if (isAdAvailable()) {
            return;
        }

        fullScreenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.e("dsity_ao_open", "onAdLoaded: ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError cause) {
                super.onAdFailedToLoad(cause);
                Log.e("pol_ap_open3", "onAdFailedToShowFullScreenContent: " + cause.getMessage() + "-----" + cause.getCode());
                Log.e("dsity_ao_open", cause.getMessage() + "---" + cause.getCode());
            }
        };
        AdRequest ad_request = new AdRequest.Builder().build();

        adIdSecondary = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID2", "");
        Log.e("Dsity_ao_ad_id1", "fetchAd: " + adIdSecondary);
        AppOpenAd.load(application, adIdSecondary,
                ad_request,
                1,
                fullScreenCallback);
    }

    /**
     * Loads with the AppOpenID1 id and calls onComplete after storing the ad, or onError with the
     * load message. If a fresh ad is already cached it returns without calling the callback.
     */
    public void fetchAdWithCallback(Callback callback) {
        if (isAdAvailable()) {
            return;
        }

        fullScreenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                loadFailed = false;
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.e("dsity_ao_open", "onAdLoaded: ");
                callback.onComplete();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError cause) {
                super.onAdFailedToLoad(cause);
                loadFailed = true;
                Log.e("pol_ap_open2", "onAdFailedToShowFullScreenContent: " + cause.getMessage() + "----" + cause.getMessage());
                callback.onError(cause.getMessage());
                Log.e("dsity_ao_open", cause.getMessage() + "---" + cause.getCode());
            }
        };
        AdRequest ad_request = new AdRequest.Builder().build();

        adIdPrimary = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID1", "");
        Log.e("Dsity_ao_ad_id", "fetchAd(): " + adIdPrimary);
        AppOpenAd.load(application, adIdPrimary,
                ad_request,
                1,
                fullScreenCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithin(4);
    }

    /**
     * Turns true only in onAdShowedFullScreenContent, so it is still false between show() and that
     * event.
     */
    public boolean isShowingAd = false;

    /**
     * Shows the cached ad on currentActivity when no ad is on screen and a fresh one is held;
     * otherwise it calls onError at once and starts fetchAd2. Callback calls sit in try blocks, so
     * an exception from them, a null callback included, does not stop the flow.
     */
    public void showAdIfAvailable(final Callback callback) {
        Log.e("Dsity_ao_event", "showAdIfAvailable_L " + currentActivity);
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("pol_ap_open1", "onAdFailedToShowFullScreenContent: " + adError.getMessage() + "----" + adError.getCode());
                    isShowingAd = false;
                    loadFailed = true;
                    try {
                        callback.onError(adError.getMessage());
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // When the ad is dismissed, set the AppOpenAd field to null and load a new ad.
                    appOpenAd = null;
                    isShowingAd = false;

                    // appOpenAd was cleared first so that the isAdAvailable check inside fetchAd2
                    // lets the new load run.
                    fetchAd2();
                    try {
                        callback.onComplete();
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // When the ad is displayed, set the isShowingAd field to true.
                    isShowingAd = true;
                }
            });

            Log.e("Dsity_ao", "appOpenAd.show");
            // currentActivity comes from the last start or resume and is null after any activity
            // is destroyed.
            appOpenAd.show(currentActivity);

        } else {
            try {
                callback.onError("");
            } catch (Exception ex) {
            }
            fetchAd2();
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every callback except start and resume clears wasBackgrounded. The process ON_STOP
        // arrives after the last activity stops, so the true it sets survives until the next
        // resume, unless a new activity is created first.
        wasBackgrounded = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.e("Dsity_ao_event", "onActivityResumed: " + activity.getClass().getSimpleName());
        // Shows an ad only on a resume that follows a process stop and a pause, with no ad on
        // screen. Both flags change before the call, so resumes caused by the ad itself do not
        // show another.
        if (wasBackgrounded && resumeState == 1 && !isShowingAd) {
            resumeState++;
            wasBackgrounded = false;
            showAdIfAvailable(showCallback);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        wasBackgrounded = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("Dsity_ao_event", "onActivityPaused: " + activity.getClass().getSimpleName());
        wasBackgrounded = false;
        resumeState = 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        wasBackgrounded = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
        wasBackgrounded = false;
    }

    private boolean wasBackgrounded = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        wasBackgrounded = true;
    }

}
