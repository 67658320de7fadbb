package com.personal.adsdk;

import static com.personal.adsdk.AdConstants.*;

import android.app.Activity;
import android.util.Log;

/**
 * AdMob load result handler. It stores the loaded ad on the manager and hooks up the full-screen
 * callback.
 */
class AdLoadCallback extends r3.b {
    final Activity activity;
    final InterstitialAdManager manager;

    AdLoadCallback(InterstitialAdManager interManager, Activity mainActivity) {
        super();
        manager = interManager;
        activity = mainActivity;
    }

    @Override
    public void a(com.google.android.gms.ads.m_2 adError) {
        Log.i("ContentValues", adError.c());
        manager.loadedInterstitial = null;
        if (admobLoadIdsType == 2) {
            manager.admobUnitId = manager.getAdId(admobNetwork, "I", "Next");
            if (!manager.admobUnitId.isEmpty())
                manager.loadAdmobInterstitial(activity, manager.admobUnitId);
        }
    }

    @Override
    public void b(r3.a interstitialAd) {
        manager.loadedInterstitial = interstitialAd;
        Log.i("ContentValues", "onAdLoaded");
        manager.loadedInterstitial.b(new FullScreenContentCallback(this));
    }
}
