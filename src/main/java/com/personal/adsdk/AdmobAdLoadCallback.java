/*
 * Receives the result of one AdMob interstitial load for an InterstitialAdManager. Success stores
 * the ad in the manager and attaches a FullScreenContentCallback built from this object; failure
 * clears the stored ad and, when admobLoadIdsType is 2, starts a new load with the next unit ID.
 */
package com.personal.adsdk;

import static com.personal.adsdk.AdManager.*;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobAdLoadCallback extends InterstitialAdLoadCallback {
    final Activity activity;
    final InterstitialAdManager manager;

    AdmobAdLoadCallback(InterstitialAdManager interManager, Activity mainActivity) {
        super();
        manager = interManager;
        activity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("ContentValues", adError.getMessage());
        // Clears the manager's ad so it does not keep an earlier one after a failed load.
        manager.loadedInterstitial = null;
        // In mode 2 each failure tries the next ID; the chain stops when getAdId gives an empty
        // one.
        if (admobLoadIdsType == 2) {
            manager.admobUnitId = manager.getAdId(admobNetwork, "I", "Next");
            if (!manager.admobUnitId.isEmpty())
                manager.loadAdmobInterstitial(activity, manager.admobUnitId);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        manager.loadedInterstitial = interstitialAd;
        Log.i("ContentValues", "onAdLoaded");
        // Passing this lets the content callback reach the same manager and activity.
        manager.loadedInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(this));
    }
}
