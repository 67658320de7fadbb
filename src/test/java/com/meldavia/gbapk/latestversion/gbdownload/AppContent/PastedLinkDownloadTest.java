/*
 * Drives the link-paste screen end to end under Robolectric. Each test sets a platform number,
 * opens FacebookActivity, puts a link on the clipboard, pastes it and taps download, then checks
 * the DownloadManager requests, toasts and wait dialog that follow. setUp resets the app's static
 * state and makes AsyncTask and RxJava io work run inline, so work a tap starts has finished once
 * the main looper is idled. tearDown undoes the RxJava override and stops the web helper. The
 * shadow DownloadManager keeps every request made during one test, so counts and indexes add up
 * across several download calls in the same test.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileUtils;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.FacebookActivity;
import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class PastedLinkDownloadTest {
    /**
     * The same Application the activities are built against; used here for system services and
     * string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another's instance.
     */
    private WebStandIn web;

    @Before
    public void setUp() throws Exception {
        // Must run before any screen opens: it puts static fields such as MainActivity1.value and
        // FileUtils.RootDirectory back to their starting values, because Robolectric keeps statics
        // from one test to the next.
        ProcessState.reset();
        // Each AsyncTask body now runs on the calling thread as soon as it is executed, so
        // background work started by a tap is done before the tap returns and only its main-thread
        // results wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Work scheduled on Schedulers.io() runs on the trampoline instead, on the subscribing
        // thread; without this it could finish on another thread after the assertions had already
        // run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        web = WebStandIn.start();
    }

    @After
    public void tearDown() {
        // Clears the scheduler override so it does not carry into other test classes that run in
        // the same JVM.
        RxJavaPlugins.reset();
        web.stop();
    }

    /** Opens the paste screen of that platform, pastes the link and taps download. */
    private FacebookActivity download(int platform, String link) {
        // Set before open() so the value is already in place while the activity is created and
        // first shown.
        MainActivity1.value = platform;
        // The CopyIntent extra is present but empty; open() creates, starts and resumes the
        // activity, then idles the main looper.
        FacebookActivity screen = open(FacebookActivity.class, new Intent(app, FacebookActivity.class).putExtra("CopyIntent", ""));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        tap(screen, R.id.tv_paste);
        // Confirms the paste reached the text field before download is tapped, so a later failure
        // is not blamed on the paste.
        assertEquals(link, text(screen, R.id.et_text));
        tap(screen, R.id.login_btn1);
        // A second idle after tap()'s own, for main-thread messages that were posted while the
        // first idle was running.
        idle();
        return screen;
    }

    /**
     * Counts every request enqueued since the test began, not just those from the last download
     * call.
     */
    private int requestCount() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    /** The link and the file of each download enqueued, in order. */
    private String request(int index) {
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(index));
        // Keeps only the last segment of the destination path, so the check does not depend on
        // where storage lies; a destination ending in HDVideoDownloads/4242_hd.mp4 gives "uri ->
        // 4242_hd.mp4".
        return request.getUri() + " -> " + new File(request.getDestination().getPath()).getName();
    }

    @Test
    public void facebookLinkDownloadsTheLastOgVideoOfItsPage() {
        // Platform 1 with a watch link whose v is 4242: exactly one request is expected, named
        // after that id with an _hd suffix.
        FacebookActivity screen = download(1, "https://www.facebook.com/watch/?v=4242");
        assertEquals(1, requestCount());
        assertEquals("https://www.facebook.com/videos/4242_hd.mp4 -> 4242_hd.mp4", request(0));
        // The file must land under FileUtils.RootDirectory, which ProcessState.reset points at
        // Download/HDVideoDownloads in this test's external storage.
        assertTrue(shadowOf(request0()).getDestination().getPath().startsWith(FileUtils.RootDirectory.getPath()));
        // After the enqueue, the text field and the clipboard's first item are both expected to be
        // empty.
        assertEquals("", text(screen, R.id.et_text));
        assertEquals("", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Raw first request, so its shadow can give the destination Uri.
     */
    private DownloadManager.Request request0() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
    }

    @Test
    public void instagramPostsDownloadTheirVideosWithoutAStoredLogin() throws Exception {
        // Query parameters after the post id must not change the name: the request and its file
        // are named after vidAb1 alone.
        download(2, "https://www.instagram.com/p/vidAb1/?utm_source=ig_web_copy_link");
        assertEquals("https://www.instagram.com/media/vidAb1.mp4?efg=1 -> vidAb1.mp4", request(0));

        // A post with two videos yields two requests, so the count reaches 3 and its items sit at
        // indexes 1 and 2 in order, suffixed _1 and _2.
        download(2, "https://www.instagram.com/p/carXy2/");
        assertEquals(3, requestCount());
        assertEquals("https://www.instagram.com/media/carXy2_1.mp4?efg=1 -> carXy2_1.mp4", request(1));
        assertEquals("https://www.instagram.com/media/carXy2_2.mp4?efg=1 -> carXy2_2.mp4", request(2));

        // A post with only pictures enqueues nothing and ends with a toast.
        download(2, "https://www.instagram.com/p/picQ9/");
        assertEquals("Images are not download", ShadowToast.getTextOfLatestToast());
        // The folder may not exist yet, so it is made before a file is created under the name the
        // first post would get; the next download of that post must stop at "Video already
        // exists", and the count staying at 3 shows no duplicate was enqueued.
        FileUtils.RootDirectory.mkdirs();
        new File(FileUtils.RootDirectory, "vidAb1.mp4").createNewFile();
        download(2, "https://www.instagram.com/p/vidAb1/");
        assertEquals("Video already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(3, requestCount());
    }

    @Test
    public void instagramNeedsTheExactHostAndAConnection() {
        // A host without www is expected to be refused as invalid before any network check.
        download(2, "https://instagram.com/p/vidAb1/");
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // Null active network info means no connection; it is set after the first call, so only
        // the second download meets it, and neither call enqueues anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download(2, "https://www.instagram.com/p/vidAb1/");
        assertEquals(app.getString(R.string.no_net_conn), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestCount());
    }

    @Test
    public void tweetsDownloadTheirLastVideoOrPictureOrSayThereIsNone() {
        // Three status ids give the three outcomes: a video (the 720 variant, named after the id),
        // a picture, and nothing, which shows no_media_on_tweet and leaves the count at 2.
        download(3, "https://twitter.com/someone/status/1234567892?s=20");
        assertEquals("https://twittervideodownloaderpro.com/media/1234567892_720.mp4 -> 1234567892_720.mp4", request(0));
        download(3, "https://twitter.com/someone/status/1234567891");
        assertEquals("https://twittervideodownloaderpro.com/media/1234567891.jpg -> 1234567891.jpg", request(1));
        download(3, "https://twitter.com/someone/status/1234567890");
        assertEquals(app.getString(R.string.no_media_on_tweet), ShadowToast.getTextOfLatestToast());
        assertEquals(2, requestCount());
    }

    /**
     * True while the most recent dialog Robolectric recorded is still showing; each failure path
     * is expected to have closed its wait dialog before the toast.
     */
    private static boolean waitDialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void twitterWrongLinkOrNoNetworkEndsWithItsToastAndNoWaitDialog() {
        // A profile link with no status id is expected to get enter_url, not enter_valid_url.
        FacebookActivity screen = download(3, "https://twitter.com/nasa");
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertFalse(waitDialogShowing());
        ((android.widget.EditText) screen.findViewById(R.id.et_text)).setText("https://www.facebook.com/watch/?v=1");
        // A link typed straight into the field for another platform, with platform 3 still set,
        // gets the same toast and no dialog.
        tap(screen, R.id.login_btn1);
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertFalse(waitDialogShowing());
        // With no network, even a valid status link must end at no_net_conn with the dialog gone.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download(3, "https://twitter.com/someone/status/1234567892");
        assertEquals(app.getString(R.string.no_net_conn), ShadowToast.getTextOfLatestToast());
        assertFalse(waitDialogShowing());
    }

    @Test
    public void otherPlatformsOrInvalidLinksAreRefused() {
        // One successful download first, so the final count of 1 shows that none of the later
        // attempts enqueued anything.
        FacebookActivity screen = download(1, "https://www.facebook.com/watch/?v=1");
        ((android.widget.EditText) screen.findViewById(R.id.et_text)).setText("https://vimeo.com/1234");
        // A host that belongs to no supported platform and then plain text are both refused as
        // invalid.
        tap(screen, R.id.login_btn1);
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) screen.findViewById(R.id.et_text)).setText("not a link");
        tap(screen, R.id.login_btn1);
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) screen.findViewById(R.id.et_text)).setText("");
        // An empty field gets the separate enter_url message instead.
        tap(screen, R.id.login_btn1);
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertEquals(1, requestCount());
    }
}
