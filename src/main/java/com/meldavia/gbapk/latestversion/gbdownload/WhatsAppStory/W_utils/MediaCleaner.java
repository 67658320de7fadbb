package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AdManager;

import java.util.List;

/**
 * What the status saver lets go when it closes.
 */
public class MediaCleaner {
    public static void clearMediaList(Context context, List<?> mediaList) {
        // Emptied in place, so every holder of the same list sees it empty.
        mediaList.clear();
    }

    /** Drops the thumbnails Glide holds in memory. */
    public static void clearMediaCache(Context context, List<?> mediaList) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    public static void clearAdIds(Context context, List<String> adIds) {
        adIds.clear();
    }

    /** Drops the custom ads read for interstitials; they are read again when next needed. */
    public static void clearInterstitialCache(Context context, List<String> adIds) {
        AdManager.adList.clear();
    }
}
