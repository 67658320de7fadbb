/*
 * Robolectric tests for the ad layer: AdManager, the back-press InterstitialManager,
 * InterstitialAdManager and the house interstitial screen CustomIntAds_Activity. Most tests call
 * configured() to write a server-style config and a one-item house-ad list into shared preferences
 * and then build the manager on them. They then drive show calls and check three things: how often
 * the callback fired, which activity was started next, and AdManager's static fields. A rise in
 * the calls count is how each test proves the caller was released. setUp resets ProcessState and
 * builds a fresh plain Activity before every test.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldavia.gbapk.latestversion.gbdownload.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    /**
     * Counts callback invocations; each time a manager releases its caller, this goes up by one.
     */
    private final AtomicInteger calls = new AtomicInteger();
    private final AdCallback callback = calls::incrementAndGet;

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Stores an ad config and a custom ad list as the ad server would, then builds the manager on them. */
    private AdManager configured(JSONObject settings, JSONObject admob, String formats) throws Exception {
        // AdMob takes whatever object the test passes in, while Facebook is switched off
        // (ad_showAdStatus 0) and house ads are switched on (1).
        JSONObject placement = new JSONObject()
                .put("Admob", admob)
                .put("Facebookaudiencenetwork", new JSONObject().put("ad_showAdStatus", 0))
                .put("MyCustomAds", new JSONObject().put("ad_showAdStatus", 1));
        // settings.put changes the caller's own object, adding app_adShowStatus 1 before the whole
        // response is stored as a string under "response".
        JSONObject response = new JSONObject().put("APP_SETTINGS", settings.put("app_adShowStatus", 1)).put("PLACEMENT", placement);
        // commit() writes synchronously, so the data is already on disk when getInstance reads it
        // a few lines later.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", response.toString()).commit();
        // The name carries "/extra" and the description carries surrounding spaces, because later
        // asserts expect "Chess Master" and "Play chess" and so check how the screens trim them.
        JSONObject ad = new JSONObject().put("ad_id", 7).put("app_name", "Chess Master/extra").put("app_packageName", "com.example.chess")
                .put("app_logo", "logo.png").put("app_banner", "banner.png").put("app_shortDecription", " Play chess ")
                .put("app_rating", "4.5").put("app_download", "10K").put("app_AdFormat", formats);
        activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                .putString("Advertise_List", new JSONArray().put(ad).toString()).commit();
        // getInstance must come after both preference writes, or the manager would be built
        // without this config.
        return AdManager.getInstance(activity);
    }

    private Intent nextStarted() {
        // Robolectric hands out started intents one at a time and returns null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withNoConfigBothInterstitialsCallBackAtOnce() {
        // With no stored config, both show calls release the caller at once, giving two calls and
        // no started screen.
        AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, callback, "", AdManager.mainClickCount);
        InterstitialManager.getInstance(activity).showWithInterval(R.mipmap.ad_ic_launcher, activity, callback, "", AdManager.innerClickCount);
        assertEquals(2, calls.get());
        assertNull(nextStarted());
    }

    @Test
    public void storedConfigIsApplied() throws Exception {
        configured(new JSONObject().put("app_mainClickCntSwAd", 3).put("app_innerClickCntSwAd", 0).put("ExtraSceen2", "0")
                        .put("app_adPlatformSequenceInterstitial", "Admob,MyCustomAds"),
                new JSONObject().put("ad_showAdStatus", 1).put("Interstitial1", "int-1").put("Native2", "nat-2"), "Interstitial");
        // A stored main count of 3 reads back as 4, while the inner count of 0 reads back as 0.
        assertEquals(4, AdManager.mainClickCount);
        assertEquals(0, AdManager.innerClickCount);
        assertEquals("0", AdManager.extraScreen2);
        // The digit in each key picks the array slot: "Interstitial1" goes to index 1 and
        // "Native2" goes to index 2.
        assertEquals("int-1", AdManager.admobInterstitialIds[1]);
        assertEquals("nat-2", AdManager.admobNativeIds[2]);
        assertEquals(1, AdManager.customShowStatus);
        // The platform sequence is kept unparsed in AdManager.prefs.
        assertEquals("Admob,MyCustomAds", AdManager.prefs.getString("app_adPlatformSequenceInterstitial", ""));
    }

    @Test
    public void intervalRuleShowsTheCustomInterstitialBetweenNetworkTurnsAndItsCloseCallsBack() throws Exception {
        // Main interval 1, house interstitial on, AdMob off. The first tap is a network turn that
        // falls through to the callback, and the second tap opens the house ad, which holds the
        // callback until it is closed.
        AdManager manager = configured(new JSONObject().put("app_mainClickCntSwAd", 1).put("CustomAdsInterstitial", "1")
                .put("app_adPlatformSequenceInterstitial", "Admob"), new JSONObject().put("ad_showAdStatus", 0), "Interstitial");

        manager.showInterstitialAd(R.mipmap.ad_ic_launcher, activity, callback, "", AdManager.mainClickCount);
        assertEquals("first tap: network turn, AdMob off, falls through", 1, calls.get());

        manager.showInterstitialAd(R.mipmap.ad_ic_launcher, activity, callback, "", AdManager.mainClickCount);
        // The count is still 1 here because the house ad has taken the caller and not yet released
        // it.
        assertEquals(1, calls.get());
        Intent started = nextStarted();
        assertEquals(CustomIntAds_Activity.class.getName(), started.getComponent().getClassName());

        // The started intent is turned into a live activity so that its views can be read and
        // clicked.
        ActivityController<CustomIntAds_Activity> controller = Robolectric.buildActivity(CustomIntAds_Activity.class, started).setup();
        CustomIntAds_Activity ad = controller.get();
        assertEquals("Chess Master", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Download", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        ad.findViewById(R.id.native_ad_call_to_action).performClick();
        assertEquals("the store page opens without a store app", "https", shadowOf(ad).getNextStartedActivity().getData().getScheme());
        ad.findViewById(R.id.ImgClose).performClick();
        assertTrue(ad.isFinishing());
        // Closing the ad releases the caller (count 2) and moves interstitialIndex on to 1.
        assertEquals(2, calls.get());
        assertEquals(1, AdManager.interstitialIndex);
    }

    @Test
    public void houseInterstitialShowsPlayAndWinOnlyForWebLinks() {
        AdItem item = new AdItem();
        item.setAppName("Quiz");
        item.setRating("4");
        item.setPackageName("com.example.quiz");
        // launch queues an intent on activity, and nextStarted() takes it off for the build below.
        CustomIntAds_Activity.launch(activity, callback, item);
        CustomIntAds_Activity app = Robolectric.buildActivity(CustomIntAds_Activity.class, nextStarted()).setup().get();
        // Idling the main looper runs the screen's posted work before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, app.findViewById(R.id.querkaText).getVisibility());

        // When the package name is a web URL, the screen shows querkaText and labels the button
        // "Play Game" instead of "Download".
        item.setPackageName("https://quiz.example/play");
        CustomIntAds_Activity.launch(activity, callback, item);
        CustomIntAds_Activity web = Robolectric.buildActivity(CustomIntAds_Activity.class, nextStarted()).setup().get();
        assertEquals(android.view.View.VISIBLE, web.findViewById(R.id.querkaText).getVisibility());
        assertEquals("Play Game", ((TextView) web.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    @Test
    public void nativeContainerShowsStoredCustomNativeAd() throws Exception {
        AdManager manager = configured(new JSONObject().put("app_adPlatformSequenceNative", "MyCustomAds"),
                new JSONObject().put("ad_showAdStatus", 0), "Native");
        FrameLayout container = new FrameLayout(activity);
        // The native sequence lists only MyCustomAds, so the house ad is inflated into the
        // container with the label "Install" and a trimmed description, and nativeIndex moves to
        // 1.
        manager.showNativeLayout(container, "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        assertEquals("Chess Master", ((TextView) container.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.btn_install)).getText().toString());
        assertEquals("Play chess", ((TextView) container.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(1, AdManager.nativeIndex);

        // With the rating blanked, the layout still fills in the title.
        AdManager.adList.get(0).setRating("");
        FrameLayout unrated = new FrameLayout(activity);
        manager.showNativeLayout(unrated, "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        assertEquals("Chess Master", ((TextView) unrated.findViewById(R.id.tv_appname)).getText().toString());
    }

    @Test
    public void admobIdsRotateAndTheFallbackListIsWalked() throws Exception {
        // ad_loadAdIdsType 0 with three AdMob ids. Each preload steps a counter, so the first call
        // picks "b" (counter 1) and the next picks "c".
        AdManager manager = configured(new JSONObject(), new JSONObject().put("ad_showAdStatus", 1).put("ad_loadAdIdsType", 0)
                .put("Interstitial1", "a").put("Interstitial2", "b").put("Interstitial3", "c"), "");
        manager.preloadInterstitials(activity, "a", "");
        assertEquals("counter 1 of three ids", "b", manager.admobInterstitialId);
        // Idling delivers the no-fill failure that the load posted to the main looper, before the
        // second preload runs.
        shadowOf(Looper.getMainLooper()).idle();
        manager.preloadInterstitials(activity, "a", "");
        assertEquals("c", manager.admobInterstitialId);

        // "First" starts at slot 1 without moving, so the first "Next" also returns "a", later
        // ones walk to "b" and "c", and going past the last id returns "".
        assertEquals("a", manager.getAdId(AdManager.admobNetwork, "I", "First"));
        assertEquals("a", manager.getAdId(AdManager.admobNetwork, "I", "Next"));
        assertEquals("b", manager.getAdId(AdManager.admobNetwork, "I", "Next"));
        assertEquals("c", manager.getAdId(AdManager.admobNetwork, "I", "Next"));
        assertEquals("", manager.getAdId(AdManager.admobNetwork, "I", "Next"));

        // The other two managers read the same static id arrays as AdManager, so writing slot 0
        // here is enough to change what they pick for Facebook.
        AdManager.facebookInterstitialIds[0] = "f";
        InterstitialAdManager other = InterstitialAdManager.getInstance(activity);
        InterstitialManager back = InterstitialManager.getInstance(activity);
        assertEquals("a", other.getAdId(AdManager.admobNetwork, "I", "First"));
        assertEquals("f", other.getAdId(AdManager.facebookNetwork, "I", "First"));
        assertEquals("a", back.pickAdUnit(AdManager.admobNetwork, "I", "First"));
        assertEquals("f", back.pickAdUnit(AdManager.facebookNetwork, "I", "First"));
    }

    /** A loaded AdMob interstitial that the ad service then refuses to show. */
    private static com.google.android.gms.ads.interstitial.InterstitialAd unshowable() {
        // Its only behaviour is to keep the content callback and report a failure (code 1) as soon
        // as show() is called.
        return new com.google.android.gms.ads.interstitial.InterstitialAd() {
            private com.google.android.gms.ads.FullScreenContentCallback events;

            @Override
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
                events = callback;
            }

            @Override
            public void show(Activity activity) {
                events.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(1, "stale"));
            }
        };
    }

    @Test
    public void anInterstitialThatFailsToShowStillReleasesTheCaller() throws Exception {
        // Each of the three managers is given an ad that loads but won't show, and each failure to
        // show must still release the caller, so the count goes 1, 2, 3.
        AdManager manager = configured(new JSONObject().put("app_adPlatformSequenceInterstitial", "Admob"),
                new JSONObject().put("ad_showAdStatus", 1).put("Interstitial1", "a"), "");
        new AdmobLoadCallback(manager, activity).onAdLoaded(unshowable());
        manager.showInterstitialAd(R.mipmap.ad_ic_launcher, activity, callback, "", 0);
        assertEquals(1, calls.get());

        InterstitialManager back = InterstitialManager.getInstance(activity);
        new BackAdmobLoadCallback(back, activity).onAdLoaded(unshowable());
        back.showWithInterval(R.mipmap.ad_ic_launcher, activity, callback, "Admob", 0);
        assertEquals(2, calls.get());

        InterstitialAdManager other = InterstitialAdManager.getInstance(activity);
        new AdmobAdLoadCallback(other, activity).onAdLoaded(unshowable());
        other.showAdWithFrequency(R.mipmap.ad_ic_launcher, activity, callback, 0, "Admob");
        assertEquals(3, calls.get());
    }

    @Test
    public void alternateModePutsTheTurnsPlatformFirst() throws Exception {
        // app_howShowAdInterstitial 1 turns on alternate mode. On turn 0 AdMob leads and is
        // skipped because it is off, which leaves only MyCustomAds queued. On turn 1 MyCustomAds
        // leads, followed by AdMob.
        AdManager manager = configured(new JSONObject().put("app_howShowAdInterstitial", 1)
                        .put("app_alernateAdShowInterstitial", "Admob,MyCustomAds").put("app_adPlatformSequenceInterstitial", "Admob,MyCustomAds"),
                new JSONObject().put("ad_showAdStatus", 0), "Interstitial");
        manager.showInterstitialAd(R.mipmap.ad_ic_launcher, activity, callback, "", 0);
        assertEquals("turn 0: AdMob first, skipped, custom next", Arrays.asList("MyCustomAds"), manager.interstitialQueue);
        manager.showInterstitialAd(R.mipmap.ad_ic_launcher, activity, callback, "", 0);
        assertEquals(Arrays.asList("MyCustomAds", "Admob"), manager.interstitialQueue);
        // Both turns opened a house ad that is still holding the caller, so the count stays at 0.
        assertEquals(0, calls.get());

        // Drains the intents these calls queued, so the next check sees only the one started by
        // showAd.
        while (nextStarted() != null) {
        }
        InterstitialAdManager.getInstance(activity).showAd(R.mipmap.ad_ic_launcher, activity, callback);
        assertEquals("the first alternate turn shows an ad", CustomIntAds_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backInterstitialShowsOnlyOnItsInterval() throws Exception {
        // Inner interval 2 with CustomAdsInterstitial "0": the first back press opens a house ad,
        // and the second shows nothing and releases the caller at once.
        configured(new JSONObject().put("app_innerClickCntSwAd", 2).put("CustomAdsInterstitial", "0"),
                new JSONObject().put("ad_showAdStatus", 0), "Interstitial");
        InterstitialManager back = InterstitialManager.getInstance(activity);
        back.showWithInterval(R.mipmap.ad_ic_launcher, activity, callback, "MyCustomAds", AdManager.innerClickCount);
        assertEquals(CustomIntAds_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, calls.get());
        back.showWithInterval(R.mipmap.ad_ic_launcher, activity, callback, "MyCustomAds", AdManager.innerClickCount);
        assertNull("second back of three: no ad", nextStarted());
        assertEquals(1, calls.get());
    }

    @Test
    public void aCustomInterstitialThatCannotOpenStillReleasesTheCaller() throws Exception {
        // Refusing throws from startActivity, so opening the house ad fails every time.
        configured(new JSONObject().put("app_innerClickCntSwAd", 2).put("CustomAdsInterstitial", "1"),
                new JSONObject().put("ad_showAdStatus", 0), "Interstitial");
        Activity refusing = Robolectric.buildActivity(Refusing.class).setup().get();
        InterstitialManager back = InterstitialManager.getInstance(refusing);
        back.showWithInterval(R.mipmap.ad_ic_launcher, refusing, callback, "", AdManager.innerClickCount);
        // The result of the first press isn't checked, so the count is taken after it, and the
        // second, off-interval press must add exactly one.
        int before = calls.get();
        back.showWithInterval(R.mipmap.ad_ic_launcher, refusing, callback, "", AdManager.innerClickCount);
        assertEquals("off-interval custom ad failed to open", before + 1, calls.get());
    }

    /** A screen that can start nothing, as when the ad screen can't be opened. */
    public static class Refusing extends Activity {
        @Override
        public void startActivity(Intent intent) {
            throw new android.content.ActivityNotFoundException();
        }
    }
}
