/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad service that never fills.
 * Only the members this app calls; every load ends in its failure callback.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
