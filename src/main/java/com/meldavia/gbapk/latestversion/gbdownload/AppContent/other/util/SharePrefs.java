package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The downloader's stored values: the Instagram login cookie's user and session ids, and flags.
 */
public class SharePrefs {
    public static final String USERID = "ds_user_id";
    public static final String SESSIONID = "sessionid";
    /**
     * One instance over the application context, so the first caller's activity is not held.
     */
    private static SharePrefs instance;
    private final SharedPreferences prefs;

    private SharePrefs(Context context) {
        // The "downloader" file, apart from the package-named preferences AppModule provides.
        prefs = context.getApplicationContext().getSharedPreferences("downloader", Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharePrefs(context);
        }
        return instance;
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getSpBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setSpBoolean(String key, boolean value) {
        // apply writes in the background; reads through prefs see the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }
}
