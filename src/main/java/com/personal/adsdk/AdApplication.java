/*
 * Stores the running Application in a static field at onCreate; getInstance returns null before
 * that.
 */
package com.personal.adsdk;

import android.app.Application;

public class AdApplication extends Application {

    public static AdApplication instance;

    public static AdApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
