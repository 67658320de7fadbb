/*
 * Receives the result of an AdMob interstitial load for AdManager: a loaded ad is stored in
 * admobInterstitial with an AdmobShowCallback attached, and a failure clears that field and, with
 * load type 2, retries with the next id from getAdId until the list runs out.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobLoadCallback extends InterstitialAdLoadCallback {
    final AdManager adManager;
    final Activity activity;

    AdmobLoadCallback(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        // Clearing the field makes showInterstitial treat AdMob as not ready and start a fresh
        // load instead.
        adManager.admobInterstitial = null;
        if (AdManager.admobLoadIdsType == 2) {
            String admobId = adManager.getAdId(AdManager.admobNetwork, "I", "Next");
            adManager.admobInterstitialId = admobId;
            if (!adManager.admobInterstitialId.isEmpty()) {
                adManager.loadAdmobInterstitial(activity, adManager.admobInterstitialId);
            }
        }

    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        adManager. admobInterstitial = interstitialAd;
        Log.i("ContentValues", "onAdLoaded");
        adManager.admobInterstitial.setFullScreenContentCallback(new AdmobShowCallback(this));
    }
}
