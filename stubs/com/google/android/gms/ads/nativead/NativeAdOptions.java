/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad service that never fills.
 * Only the members this app calls; every load ends in its failure callback.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        /**
         * Ignored here; the SDK keeps the options.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
