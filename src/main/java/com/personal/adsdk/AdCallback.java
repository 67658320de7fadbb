/*
 * One hook the ad code calls to let a waiting caller continue.
 */
package com.personal.adsdk;

public interface AdCallback {
    void callbackCall();
}
