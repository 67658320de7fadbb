/*
 * Handles full-screen events of a loaded AdMob interstitial for the manager that loaded it. Once
 * the ad shows, it drops the held ad; on dismiss, it reloads an ad and releases the caller waiting
 * on notifyCallback. A failed show does both.
 */
package com.personal.adsdk;

import static com.personal.adsdk.AdManager.*;

import android.util.Log;

import com.google.android.gms.ads.AdError;

class FullScreenContentCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    final AdmobAdLoadCallback loadCallback;

    FullScreenContentCallback(AdmobAdLoadCallback adLoadCallback) {
        super();
        loadCallback = adLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // Type 2 restarts the stored id queue, so the reload uses the first id again.
        if (admobLoadIdsType == 2)
            loadCallback.manager.admobUnitId = loadCallback.manager.getAdId(admobNetwork, "I", "First");
        loadCallback.manager.loadAdmobInterstitial(loadCallback.activity,
                loadCallback.manager.admobUnitId);
        loadCallback.manager.notifyCallback();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // The ad can't be shown again: a new one loads and the waiting caller goes on, as after a
        // dismiss.
        loadCallback.manager.loadedInterstitial = null;
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing it makes the next show request start a load instead of showing this ad again.
        loadCallback.manager.loadedInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
