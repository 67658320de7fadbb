/*
 * Follows a shown AdMob interstitial through the AdmobLoadCallback that loaded it: the cached ad
 * is cleared once shown so it cannot be shown twice, and on dismissal the next load starts before
 * the pending callback is released.
 */
package com.personal.adsdk;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdmobShowCallback extends FullScreenContentCallback {
    final AdmobLoadCallback loadCallback;

    AdmobShowCallback(AdmobLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("adss", "The ad was dismissed.");
        // Load type 2 restarts the First/Next list, so the next load begins again from AdMob
        // interstitial slot 1.
        if (AdManager.admobLoadIdsType == 2) {
            loadCallback.adManager.admobInterstitialId = loadCallback.adManager.getAdId(AdManager.admobNetwork, "I", "First");
        }
        loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, loadCallback.adManager.admobInterstitialId);
        loadCallback.adManager.finishAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("adss", "The ad failed to show.");
        // The ad can't be shown again: a new one loads and the pending callback is released, as
        // after a dismiss.
        loadCallback.adManager.admobInterstitial = null;
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.adManager.admobInterstitial = null;
        Log.e("adss", "The ad was shown.");
    }
}
