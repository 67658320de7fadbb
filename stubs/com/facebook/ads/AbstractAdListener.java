/*
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad service that never fills.
 * Only the members this app calls; every load ends in onError.
 */
package com.facebook.ads;

public abstract class AbstractAdListener implements InterstitialAdListener {
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
