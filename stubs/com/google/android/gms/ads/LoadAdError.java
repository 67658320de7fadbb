/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): an ad service that never fills.
 * Only the members this app calls; every load ends in its failure callback.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Stand-in only: the error every load ends with, delivered later on the main thread as the SDK does. */
    public static void noFill(java.util.function.Consumer<LoadAdError> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> callback.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }
}
