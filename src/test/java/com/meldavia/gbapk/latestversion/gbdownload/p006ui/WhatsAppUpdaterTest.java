/*
 * Robolectric tests for the WhatsApp updater screen. They check the installed-version and
 * latest-version labels, the progress wheel and the connection-error text, both with a server
 * started through WebStandIn and with none. A third test checks that the download button puts the
 * WhatsApp link on the clipboard and shows a toast. setUp resets ProcessState and makes paused
 * AsyncTasks run inline, and tearDown stops the server only when a test started one.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppUpdaterTest {
    /**
     * Stays null unless a test calls WebStandIn.start(), and tearDown relies on that to decide
     * whether anything needs stopping.
     */
    private WebStandIn web;

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
        // With Runnable::run as the executor, any AsyncTask the screen starts runs to completion
        // on the test thread instead of a background pool, so the assertions right after open()
        // already see its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Only one test starts the server, so without this check the other tests would fail in
        // tearDown.
        if (web != null) {
            web.stop();
        }
    }

    @Test
    public void showsInstalledAndLatestVersion() throws Exception {
        web = WebStandIn.start();
        installWhatsApp();
        GBV_WhatsAppUpdaterActivity updater = open(GBV_WhatsAppUpdaterActivity.class);
        assertEquals("2.21.1.1", text(updater, R.id.whatsapp_installed_version));
        // The latest-version label must match the constant exposed by WebStandIn, and the
        // installed label must match the version that installWhatsApp was expected to set up.
        assertEquals(WebStandIn.WHATSAPP_VERSION, text(updater, R.id.whatsapp_latest_version));
        // A finished lookup leaves the wheel GONE and the error label empty.
        assertEquals(View.GONE, updater.findViewById(R.id.progress_wheel).getVisibility());
        assertEquals("", text(updater, R.id.connection_error));
    }

    @Test
    public void withTheServerDownShowsNotAvailableAndNoConnection() {
        // Nothing is installed and no server is started, so each label falls back to its "not"
        // string and the error label shows the no-connection message.
        GBV_WhatsAppUpdaterActivity updater = open(GBV_WhatsAppUpdaterActivity.class);
        assertEquals(updater.getString(R.string.whatsapp_not_installed), text(updater, R.id.whatsapp_installed_version));
        assertEquals(updater.getString(R.string.whatsapp_not_available), text(updater, R.id.whatsapp_latest_version));
        assertEquals(updater.getString(R.string.update_not_connection), text(updater, R.id.connection_error));
    }

    @Test
    public void downloadButtonCopiesTheLink() {
        GBV_WhatsAppUpdaterActivity updater = open(GBV_WhatsAppUpdaterActivity.class);
        tap(updater, R.id.download_btn);
        // The link is read back from the first item of the system clipboard's primary clip.
        ClipboardManager clipboard = (ClipboardManager) updater.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.whatsapp.com/android/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Open browser and paste this link to Install latest Version", ShadowToast.getTextOfLatestToast());
    }
}
