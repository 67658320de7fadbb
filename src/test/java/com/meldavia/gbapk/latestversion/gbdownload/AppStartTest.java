/*
 * Checks what the Application sets up at start and how it reacts when a push notification is
 * opened. Robolectric builds the application before each test, so the dependency graph and the
 * notification channel must already exist; OneSignal.handleNotificationOpen is then called
 * directly with a JSON payload, and the activity the application started next is read from its
 * shadow.
 */
package com.meldavia.gbapk.latestversion.gbdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The cast succeeds only if the manifest names this class as the application.
     */
    private final TIKP_PlayerMyAppClass app = (TIKP_PlayerMyAppClass) RuntimeEnvironment.getApplication();

    @Test
    public void applicationStartsWithGraphAndChannel() {
        assertNotNull(app.getAppComponent().downloadModel());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("ServiceChannel"));
    }

    @Test
    public void pushOpenWithLinkOpensIt() throws Exception {
        OneSignal.handleNotificationOpen(new JSONObject().put("external_link", "https://example.com/news"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/news", opened.getDataString());
    }

    @Test
    public void pushOpenWithAnEmptyLinkOrNoDataRelaunchesTheApp() throws Exception {
        // An empty external_link and a null payload are both expected to fall back to starting
        // AllBtnActivity instead of a view intent.
        OneSignal.handleNotificationOpen(new JSONObject().put("external_link", ""));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.meldavia.gbapk.latestversion.gbdownload.Actcomm.AllBtnActivity", opened.getComponent().getClassName());
        OneSignal.handleNotificationOpen(null);
        assertEquals("com.meldavia.gbapk.latestversion.gbdownload.Actcomm.AllBtnActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
