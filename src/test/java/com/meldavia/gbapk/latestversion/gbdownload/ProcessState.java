package com.meldavia.gbapk.latestversion.gbdownload;

import android.os.Environment;

import androidx.core.content.FileProvider;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.CustomIntAds_Activity;
import com.personal.adsdk.InterstitialManager;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: puts the app's static state back to what a new process starts with, since
 * Robolectric keeps static fields from one test to the next, and lays out storage as a device does.
 */
public final class ProcessState {
    /**
     * Only non-final static fields of these classes are restored. Add a class here when tests
     * depend on its static state.
     */
    private static final Class<?>[] HOLDERS = {AdManager.class, InterstitialManager.class, CustomIntAds_Activity.class,
            adapters.ImageSources.class, com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants.class, app.selnoria.StatusListFragment.class,
            app.selnoria.RecentVideosFragment.class, app.selnoria.SavedStatusFragment.class,
            com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_SaveImageViewerActivity.class,
            com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1.class,
            com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.Utils.class,
            com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.SharePrefs.class,
            com.meldavia.gbapk.latestversion.gbdownload.AppContent.dowanloadediteams.MyCreationActivity.class,
            com.meldavia.gbapk.latestversion.gbdownload.Actcomm.AllBtnActivity.class};
    private static final Map<Field, Object> initial = new HashMap<>();

    public static void reset() throws Exception {
        // The snapshot is taken once, on the first call. The values the fields hold then count as
        // those of a new process.
        if (initial.isEmpty()) {
            for (Class<?> type : HOLDERS) {
                for (Field field : type.getDeclaredFields()) {
                    // Static final fields are skipped, since setting them by reflection fails.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        // The value is copied on the way in and again on restore, so a test that
                        // changes an array or list never alters the snapshot.
                        initial.put(field, copy(field.get(null)));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : initial.entrySet()) {
            // Every test gets its own copy of each restored value.
            entry.getKey().set(null, copy(entry.getValue()));
        }
        // On a device DCIM lies in the external storage; Robolectric gives each its own folder.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // The downloads folder is read from the storage when its class loads.
        com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileUtils.RootDirectory =
                new java.io.File(Environment.getExternalStorageDirectory() + "/Download/HDVideoDownloads");
        // FileProvider keeps the roots it read, and each test has its own storage folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private field of FileProvider, so it is reached by reflection.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Only String[] and List are copied, and shallowly. Any other mutable value is shared between
     * tests.
     */
    private static Object copy(Object value) {
        if (value instanceof String[]) {
            return ((String[]) value).clone();
        }
        if (value instanceof List) {
            return new ArrayList<>((List<?>) value);
        }
        return value;
    }
}
