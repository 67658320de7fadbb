/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad service that never fills.
 * Only the members this app calls; every load ends in its failure callback.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
