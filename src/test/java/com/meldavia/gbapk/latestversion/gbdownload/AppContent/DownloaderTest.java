package com.meldavia.gbapk.latestversion.gbdownload.AppContent;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.DailogActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.FullScreenActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.GuidActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.InstagramWebViewActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.app.Constants;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.dowanloadediteams.MyCreationActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileUtils;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.NotificationHelper;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.WAStatus;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.DetectVideoList;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.FacebookActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.HowtouseActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.services.FloatingButtonService1;
import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File downloads;
    private WebStandIn web;

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        downloads = FileUtils.RootDirectory;
    }

    @After
    public void tearDown() {
        if (web != null) {
            web.stop();
        }
    }

    private DownloadManager.Request lastRequest() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        return manager.getRequest(manager.getRequestCount() - 1);
    }

    private static String destination(DownloadManager.Request request) {
        return String.valueOf(shadowOf(request).getDestination());
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
    }

    @Test
    public void homeTilesOpenTheirScreensAndStartQuickDownload() {
        MainActivity1 home = open(MainActivity1.class);
        assertEquals(FloatingButtonService1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        int[] tiles = {R.id.fb_layout, R.id.instagram_layout, R.id.twitter_layout};
        for (int i = 0; i < tiles.length; i++) {
            tap(home, tiles[i]);
            assertEquals(i + 1, MainActivity1.value);
            assertEquals(FacebookActivity.class.getName(), started(home).getComponent().getClassName());
        }
        tap(home, R.id.guide);
        assertEquals(GuidActivity.class.getName(), started(home).getComponent().getClassName());
        tap(home, R.id.downloaded_layout);
        assertEquals(MyCreationActivity.class.getName(), started(home).getComponent().getClassName());
        tap(home, R.id.btnback);
        assertTrue(home.isFinishing());
    }

    @Test
    public void quickDownloadAsksForTheOverlayThenHandsTheCopiedLinkOn() throws Exception {
        Robolectric.buildService(FloatingButtonService1.class).create().startCommand(0, 1);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(DailogActivity.class.getName(), asked.getComponent().getClassName());
        DailogActivity dialogScreen = Robolectric.buildActivity(DailogActivity.class, asked).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started(dialogScreen).getAction());

        ShadowSettings.setCanDrawOverlays(true);
        web = WebStandIn.start();
        Robolectric.buildService(FloatingButtonService1.class).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
        View button = views.get(views.size() - 1);
        assertEquals("Quick Download", button.getContentDescription());
        button.performClick();
        idle();
        assertEquals("Copy a video link first", ShadowToast.getTextOfLatestToast());

        copy("http://www.facebook.com/videos/clip.mp4");
        button.performClick();
        idle();
        Intent detected = shadowOf(app).getNextStartedActivity();
        assertEquals(DetectVideoList.class.getName(), detected.getComponent().getClassName());
        assertEquals("http://www.facebook.com/videos/clip.mp4", detected.getStringExtra("DOWNURL"));
        assertEquals("66 kB", detected.getStringExtra("FILESIZE"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetectVideoList list = open(DetectVideoList.class, detected);
        assertEquals("66 kB", text(list, R.id.tvSizeDownloadSheetSimple));
        tap(list, R.id.btnDownloadSheetSimple);
        DownloadManager.Request request = lastRequest();
        assertEquals("http://www.facebook.com/videos/clip.mp4", shadowOf(request).getUri().toString());
        assertTrue(destination(request), destination(request).matches(".*/Download/+HDVideoDownloads/Video_[-0-9]+\\.mp4"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void guidePagesWithDotsAndGotItReturnsHome() {
        GuidActivity guide = open(GuidActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((android.widget.LinearLayout) guide.findViewById(R.id.pager_dots)).getChildCount());
        tap(guide, R.id.iv_next);
        assertEquals(1, pager.getCurrentItem());
        ImageView second = (ImageView) ((android.widget.LinearLayout) guide.findViewById(R.id.pager_dots)).getChildAt(1);
        assertEquals(R.drawable.page_indicator_selected, shadowOf(second.getDrawable()).getCreatedFromResId());
        pager.setCurrentItem(3, false);
        idle();
        tap(guide, R.id.iv_gotit);
        Intent home = started(guide);
        assertEquals(MainActivity1.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideDotsOverlayThePagersLowerEdge() {
        GuidActivity guide = open(GuidActivity.class);
        View pager = guide.findViewById(R.id.view_pager);
        View dots = guide.findViewById(R.id.pager_dots);
        int[] pagerAt = new int[2];
        int[] dotsAt = new int[2];
        pager.getLocationInWindow(pagerAt);
        dots.getLocationInWindow(dotsAt);
        assertEquals(pagerAt[1] + pager.getHeight(), dotsAt[1] + dots.getHeight());
        assertTrue(dots.isShown());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void guideButtonsShowTheirWordsOnTheirShapes() {
        GuidActivity guide = open(GuidActivity.class);
        View root = guide.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        for (int id : new int[]{R.id.iv_back, R.id.iv_next}) {
            View icon = guide.findViewById(id);
            int[] at = new int[2];
            icon.getLocationInWindow(at);
            int white = 0;
            for (int x = at[0] + icon.getWidth() / 4; x < at[0] + icon.getWidth() * 3 / 4; x++) {
                white += screen.getPixel(x, at[1] + icon.getHeight() / 2) == android.graphics.Color.WHITE ? 1 : 0;
            }
            assertTrue(icon.getContentDescription() + " has its word", white > 0);
        }
    }

    @Test
    public void instagramBrowserDialogsShowTheirTitles() {
        InstagramWebViewActivity browser = open(InstagramWebViewActivity.class,
                new Intent(app, InstagramWebViewActivity.class).putExtra("uri", "https://www.instagram.com/"));
        android.widget.TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertTrue(title.isShown());
        assertEquals("Download Videos", title.getText().toString());
        tap(browser, R.id.cvDownloadInsta);
        title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertTrue(title.isShown());
        assertEquals("No Video Found", title.getText().toString());
    }

    @Test
    public void howToShowsTheChosenPlatformsSteps() {
        MainActivity1.value = 2;
        HowtouseActivity howTo = open(HowtouseActivity.class);
        assertEquals(howTo.getString(R.string.opn_insta), text(howTo, R.id.tvHowTo1));
        MainActivity1.value = 1;
        howTo = open(HowtouseActivity.class);
        assertEquals(howTo.getString(R.string.copy_video_link_frm_fb), text(howTo, R.id.tvHowTo3));
    }

    @Test
    public void pasteTakesThePlatformsLinkAndTheCardOpensItsApp() {
        MainActivity1.value = 2;
        FacebookActivity paste = open(FacebookActivity.class, new Intent(app, FacebookActivity.class).putExtra("CopyIntent", ""));
        copy("https://www.facebook.com/watch/?v=1");
        tap(paste, R.id.tv_paste);
        assertEquals("Copy Valid url", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(paste, R.id.et_text));
        copy("https://www.instagram.com/p/abc/");
        tap(paste, R.id.tv_paste);
        assertEquals("https://www.instagram.com/p/abc/", text(paste, R.id.et_text));

        tap(paste, R.id.cardopen);
        assertEquals(paste.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.instagram.android";
        info.activityInfo.name = "Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        tap(paste, R.id.cardopen);
        assertEquals("com.instagram.android", started(paste).getComponent().getPackageName());
    }

    @Test
    public void myDownloadsListsPlaysSharesAndDeletes() throws Exception {
        MyCreationActivity empty = open(MyCreationActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.fast_motion_video_text).getVisibility());

        downloads.mkdirs();
        Files.write(new File(downloads, "a.mp4").toPath(), new byte[2048]);
        Files.write(new File(downloads, "b.mp4").toPath(), new byte[2048]);
        Files.write(new File(downloads, "broken.mp4").toPath(), new byte[10]);
        Files.write(new File(downloads, "c.jpg").toPath(), new byte[2048]);
        MyCreationActivity mine = open(MyCreationActivity.class);
        RecyclerView list = mine.findViewById(R.id.fast_motion_video_mycreation);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View first = list.getChildAt(0);
        assertEquals("Name  :  b.mp4", text(first, R.id.txtTitle));

        first.findViewById(R.id.iv_creationimage).performClick();
        Intent play = started(mine);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getDataString().endsWith("b.mp4"));
        first.findViewById(R.id.imgShare).performClick();
        assertTrue(String.valueOf(target(started(mine)).getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("b.mp4"));

        first.findViewById(R.id.imgDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(downloads, "b.mp4").exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void fullScreenStatusShowsDownloadsAndShares() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), Constants.WHATSAPP_STATUSES_LOCATION);
        statuses.mkdirs();
        File picture = new File(statuses, "pic.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FullScreenActivity.newIntent(caller, new WAStatus(picture.getPath(), "image"), Constants.WHATSAPP_STATUSES_LOCATION);
        FullScreenActivity screen = open(FullScreenActivity.class, started(caller));
        assertEquals(View.GONE, screen.findViewById(R.id.imgIcPlayButtonFullScreenActivity).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgIcDownloadFullScreenActivity).getVisibility());
        tap(screen, R.id.imgIcDownloadFullScreenActivity);
        assertTrue(new File(downloads, "pic.jpg").exists());
        tap(screen, R.id.imgIcShareFullScreenActivity);
        Intent share = target(started(screen));
        assertEquals("image/jpeg", share.getType());
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        FullScreenActivity.newIntent(caller, new WAStatus(picture.getPath().replace(".jpg", ".mp4"), "video"), "elsewhere");
        FullScreenActivity video = open(FullScreenActivity.class, started(caller));
        assertEquals(View.VISIBLE, video.findViewById(R.id.imgIcPlayButtonFullScreenActivity).getVisibility());
        assertEquals(View.INVISIBLE, video.findViewById(R.id.imgIcDownloadFullScreenActivity).getVisibility());
        tap(video, R.id.imgIcPlayButtonFullScreenActivity);
        Intent play = started(video);
        assertEquals("video/mp4", play.getType());
        assertEquals("content", play.getData().getScheme());
    }

    @Test
    public void instagramPhotoChooserIsAnsweredOnCancelAndADeniedCameraLeadsToSettings() {
        InstagramWebViewActivity browser = open(InstagramWebViewActivity.class,
                new Intent(app, InstagramWebViewActivity.class).putExtra("uri", "https://www.instagram.com/"));
        WebView page = browser.findViewById(R.id.web_view);
        java.util.List<android.net.Uri[]> answers = new java.util.ArrayList<>();
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        browser.onActivityResult(113, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());

        browser.onRequestPermissionsResult(114, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        assertTrue(asked == null || asked.requestCode != 114);
        android.widget.TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Permission Required!", title.getText().toString());
    }

    @Test
    public void instagramBrowserArmsTheCardAndDownloadsTheFoundVideo() throws Exception {
        InstagramWebViewActivity browser = open(InstagramWebViewActivity.class,
                new Intent(app, InstagramWebViewActivity.class).putExtra("uri", "https://www.instagram.com/"));
        WebView page = browser.findViewById(R.id.web_view);
        assertEquals("https://www.instagram.com/", shadowOf(page).getLastLoadedUrl());

        String video = "https://scontent.cdninstagram.com/v/clip.mp4";
        shadowOf(page).getWebViewClient().onLoadResource(page, video);
        idle();
        tap(browser, R.id.cvDownloadInsta);
        com.google.android.material.bottomsheet.BottomSheetDialog sheet =
                (com.google.android.material.bottomsheet.BottomSheetDialog) ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), android.widget.Button.class).performClick();
        idle();
        DownloadManager.Request request = lastRequest();
        assertEquals(video, shadowOf(request).getUri().toString());
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        assertTrue(destination(request), destination(request).contains("/Insta-" + month + "-"));
        assertEquals("Download Started!", ShadowToast.getTextOfLatestToast());

        browser.onBackPressed();
        assertEquals(FloatingButtonService1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void downloadNotificationsShowProgressAndEnd() {
        NotificationHelper helper = new NotificationHelper(app);
        helper.createNotification("clip.mp4", "Downloading", 7);
        helper.setprogress(40, 7);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification running = shadowOf(manager).getNotification(7);
        assertEquals(40, running.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("40%", running.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        helper.createNotification_end("clip.mp4", "Download complete", 7);
        Notification done = shadowOf(manager).getNotification(7);
        assertEquals("Download complete", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(done.contentIntent);
        helper.notification_remove(7);
        assertNull(shadowOf(manager).getNotification(7));
    }
}
