package com.personal.adsdk;

import static com.personal.adsdk.AdManager.*;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Show events of an AdMob interstitial loaded through BackAdmobLoadCallback. Every end of a show,
 * dismissed or failed, loads the next ad and releases the waiting caller.
 */
class BackAdmobShowCallback extends FullScreenContentCallback {
    private final BackAdmobLoadCallback ad;

    BackAdmobShowCallback(BackAdmobLoadCallback ad) {
        this.ad = ad;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // Rotation mode restarts from the first unit id for the next ad.
        if (admobLoadIdsType == 2)
            ad.man.admobAdUnitId = ad.man.pickAdUnit(admobNetwork, "I", "First");
        // Outside rotation mode the same unit id loads again.
        ad.man.loadAdmob(ad.activity, ad.man.admobAdUnitId);
        // Reload first, then release the caller.
        ad.man.fireFinishCallback();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("TAG", "The ad failed to show.");
        // The ad can't be shown again: a new one loads and the caller is released, as after a
        // dismiss.
        ad.man.admobInterstitial = null;
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // When Admob Interstitial is played/shown successfully
        ad.man.admobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
