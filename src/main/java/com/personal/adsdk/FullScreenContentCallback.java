package com.personal.adsdk;

import static com.personal.adsdk.AdConstants.*;

import android.util.Log;

/**
 * Full-screen events of a loaded AdMob ad.
 */
class FullScreenContentCallback extends com.google.android.gms.ads.l_2 {
    final AdLoadCallback loadCallback;

    FullScreenContentCallback(AdLoadCallback adLoadCallback) {
        super();
        loadCallback = adLoadCallback;
    }

    @Override
    public void b() {
        Log.d("TAG", "The ad was dismissed.");
        if (admobLoadIdsType == 2)
            loadCallback.manager.admobUnitId = loadCallback.manager.getAdId(admobNetwork, "I", "First");
        loadCallback.manager.loadAdmobInterstitial(loadCallback.activity,
                loadCallback.manager.admobUnitId);
        loadCallback.manager.notifyCallback();
    }

    @Override
    public void c(com.google.android.gms.ads.a adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void e() {
        loadCallback.manager.loadedInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
