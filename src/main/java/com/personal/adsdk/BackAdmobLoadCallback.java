/*
 * Receives the outcome of an AdMob interstitial load for InterstitialManager. On success it stores
 * the ad in the manager and attaches a BackAdmobShowCallback built from this object, so later show
 * events reach the same manager and activity. On failure it clears the stored ad and, when
 * admobLoadIdsType is 2, retries with the next queued unit id.
 */
package com.personal.adsdk;

import static com.personal.adsdk.AdManager.*;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class BackAdmobLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialManager man;
    final Activity activity;

    BackAdmobLoadCallback(InterstitialManager man, Activity activity) {
        this.man = man;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("ContentValues", error.getMessage());
        man.admobInterstitial = null;
        if (admobLoadIdsType == 2) {
            man.admobAdUnitId = man.pickAdUnit(admobNetwork, "I", "Next");
            // An empty id means the stored queue is used up, so the retry chain stops here instead
            // of looping.
            if (!man.admobAdUnitId.isEmpty())
                man.loadAdmob(activity, man.admobAdUnitId);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        man.admobInterstitial = interstitialAd;
        Log.i("ContentValues", "onAdLoaded");
        man.admobInterstitial.setFullScreenContentCallback(new BackAdmobShowCallback(this));
    }
}
