/*
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad service that never fills.
 * Only the members this app calls; every load ends in onError.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onInterstitialDismissed(Ad ad);
}
