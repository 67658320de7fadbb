package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1;
import com.meldavia.gbapk.latestversion.gbdownload.GBV_StartActivity;
import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_MainActivity;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.*;
import com.personal.adsdk.AdManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    private static final Object[][] TILES = {
            {R.id.cd1, GBV_DirectChatActivity.class}, {R.id.cd2, GBV_BlankMessActivity.class},
            {R.id.cd3, GBV_MessActivity.class}, {R.id.cd5, GBV_W_MainActivity.class},
            {R.id.cd6, GBV_QuickReplyActivity.class}, {R.id.cd7, GBV_TextToEmojiActivity.class},
            {R.id.cd8, GBV_TextReapeaterActivity.class}, {R.id.cd9, GBV_CaptionStatusActivity.class},
            {R.id.cd11, GBV_WhatsAppUpdaterActivity.class}, {R.id.cd12, GBV_SearchProfileActivity.class}};

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
    }

    private static String startedScreen(Activity from) {
        return started(from).getComponent().getClassName();
    }

    @Test
    public void launcherButtonsReachTheirHomesThroughTheMiddleScreen() {
        AllBtnActivity launcher = open(AllBtnActivity.class);
        tap(launcher, R.id.btn1);
        TwoBtnActivity middle = open(TwoBtnActivity.class, started(launcher));
        assertEquals("Latest Version", text(middle, R.id.selecttext));
        tap(middle, R.id.btn1);
        assertEquals(GBV_StartActivity.class.getName(), startedScreen(middle));

        tap(launcher, R.id.btn2);
        middle = open(TwoBtnActivity.class, started(launcher));
        assertEquals("Video Downloader", text(middle, R.id.selecttext));
        tap(middle, R.id.btn1);
        assertEquals(MainActivity1.class.getName(), startedScreen(middle));
    }

    private static void storeSettings(JSONObject settings) throws Exception {
        JSONObject response = new JSONObject().put("APP_SETTINGS", settings.put("app_adShowStatus", 1)).put("PLACEMENT", new JSONObject());
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE)
                .edit().putString("response", response.toString()).commit();
    }

    @Test
    public void launcherShowsTheStoredPromotionHeaderAndLinkTileInAFreshProcess() throws Exception {
        storeSettings(new JSONObject().put("QurekaHeader", "1").put("HeaderImage", "header.png")
                .put("Qurekalinkbutton", "1").put("Qurekaimage", "tile.png"));
        AllBtnActivity launcher = open(AllBtnActivity.class);
        assertEquals(android.view.View.VISIBLE, launcher.findViewById(R.id.rl_anim_header).getVisibility());
        assertEquals(android.view.View.VISIBLE, launcher.findViewById(R.id.rl_anim1).getVisibility());
        assertEquals(android.view.View.GONE, launcher.findViewById(R.id.rl_anim2).getVisibility());
    }

    @Test
    public void withoutTheMiddleScreenTheButtonsGoStraightHome() throws Exception {
        storeSettings(new JSONObject().put("ExtraSceen2", "0"));
        AllBtnActivity launcher = open(AllBtnActivity.class);
        assertEquals("0", AdManager.extraScreen2);
        tap(launcher, R.id.btn1);
        assertEquals(GBV_StartActivity.class.getName(), startedScreen(launcher));
        tap(launcher, R.id.btn2);
        assertEquals(MainActivity1.class.getName(), startedScreen(launcher));
    }

    @Test
    public void middleScreenSharesTheBannerWithTheStoreLink() {
        AllBtnActivity.selectedOption = 1;
        TwoBtnActivity middle = open(TwoBtnActivity.class);
        tap(middle, R.id.shareBtn);
        Intent share = target(started(middle));
        assertEquals("https://play.google.com/store/apps/details?id=" + middle.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri banner = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(middle.getPackageName() + ".provider", banner.getAuthority());
        assertTrue(new java.io.File(middle.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void toolsHomeCopiesTheCaptionsAndEachTileOpensItsTool() {
        GBV_StartActivity home = open(GBV_StartActivity.class);
        assertTrue(home.getDatabasePath("captions.db").exists());
        for (Object[] tile : TILES) {
            tap(home, (Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), startedScreen(home));
        }
        tap(home, R.id.back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeWithoutAdsOpensEachTool() {
        GBV_Home_MainActivity home = open(GBV_Home_MainActivity.class);
        assertTrue(home.getDatabasePath("captions.db").exists());
        for (Object[] tile : TILES) {
            tap(home, (Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), startedScreen(home));
        }
    }

    @Test
    public void moreAppsScreensListTheStoredAppsAndReloadOnTheBroadcast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONArray splash = new JSONArray().put(new JSONObject().put("app_id", "1").put("app_name", "Chess").put("app_packageName", "com.example.chess")
                .put("app_logo", "logo.png").put("app_status", "1"));
        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString("MORE_APP_SPLASH", splash.toString()).commit();
        Ad_SkipSplashActivity start = open(Ad_SkipSplashActivity.class);
        RecyclerView list = start.findViewById(R.id.rv_more_apps);
        assertEquals(1, list.getAdapter().getItemCount());

        splash.put(new JSONObject().put("app_id", "2").put("app_name", "Quiz/Play").put("app_packageName", "https://quiz.example")
                .put("app_logo", "logo.png").put("app_status", "1"));
        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString("MORE_APP_SPLASH", splash.toString()).commit();
        app.sendBroadcast(new Intent(Ad_MoreActivity.ACTION_AD_DISMISSED));
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("Chess", text(list.getChildAt(0), R.id.txt_explore_app_name));
        assertEquals("Install", text(list.getChildAt(0), R.id.download));
        assertEquals("Play", text(list.getChildAt(1), R.id.download));
        list.getChildAt(0).findViewById(R.id.download).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chess", started(start).getDataString());

        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString("MORE_APP_EXIT", new JSONArray().toString()).commit();
        assertEquals(0, ((RecyclerView) open(Ad_ExitSplashActivity.class).findViewById(R.id.rv_more_apps)).getAdapter().getItemCount());
    }
}
