/*
 * Chooses, loads and shows ads from AdMob, Facebook Audience Network and a custom ad list kept in
 * SharedPreferences, driven by a JSON settings string stored under "response". initSettings or
 * fetchSettings parse that string into static flags, id arrays and stored order strings; each
 * interstitial or native request then builds a queue of platform names and tries its head. A
 * platform that is switched off, not ready or fails to load is dropped from the queue and the next
 * one is tried. Interstitial and app-open requests share the static appOpenCallback, which
 * finishAd runs once and clears when the flow ends; a native request that runs out of platforms
 * leaves the container as the last attempt left it.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance keeps one shared instance whose loaded interstitials, current ids and queues are
 * instance fields, while configuration, counters and rotation indexes are static; a second
 * instance built with the public constructor therefore reads and changes the same settings and
 * reruns initSettings, which resets the stored rotation counters.
 */
public class AdManager {

    /**
     * These link, image and screen flags are strings copied by applySettings from APP_SETTINGS;
     * once that object parses, a missing key sets the field to an empty string rather than back to
     * its "0" or "1" default.
     */
    public static String qurekaLinkButton = "0";
    public static String qurekaLink = "";
    public static String qurekaImage = "";
    public static String preadChampLinkButton = "0";
    public static String preadChampLink = "";
    public static String preadChampImage = "";

    public static String mglLinkButton = "0";
    public static String mglLink = "";
    public static String mglImage = "";

    public static String qurekaHeader = "0";
    public static String qurekaHeaderLink = "";
    public static String headerImage = "";

    public static String extraScreen1 = "1";
    public static String extraScreen2 = "1";
    public static String splashScreen = "1";
    public static String exitScreen = "1";

    /**
     * Opened by the constructor on a private preference file named after the host package and
     * reopened in showAppOpenAd; it holds the stored settings response, the rotation counters, the
     * platform order strings and the First/Next id lists of getAdId.
     */
    public static SharedPreferences prefs = null;
    /**
     * A status of 1 turns a network on for loading and for queue dispatch in showNativeOnPlatform;
     * the show_ADMOB_NATIVE_* methods test admobShowStatus != 0 instead, so a value such as 2
     * passes there but not in the dispatcher.
     */
    public static int admobShowStatus = 0;
    public static int facebookShowStatus = 0;
    public static int customShowStatus = 0;
    /**
     * Load id types decide which id a load uses: 0 replaces the given id with the next rotated id
     * on every load, 2 walks the First/Next list built by getAdId after each failure, and any
     * other value loads the id passed in unchanged.
     */
    public static int admobLoadIdsType = 0;
    public static int facebookLoadIdsType = 0;
    /**
     * Platform names must match the tokens of the comma-separated order strings exactly, including
     * case, because the dispatch methods compare them with equals.
     */
    public static String admobNetwork = "Admob";
    public static String facebookNetwork = "Facebookaudiencenetwork";
    public static String customNetwork = "MyCustomAds";
    /**
     * Counters start at -1 and are incremented before use, so the first request sees 0; with
     * showEach 3, clickCounter values 0, 3 and 6 reach the network queue while 1, 2, 4 and 5 take
     * the custom-ad path.
     */
    public static int nativeCounter = -1;
    public static int clickCounter = -1;
    public static int interstitialCounter = -1;
    /**
     * Seconds the progress dialog stays up before an interstitial when dialogBeforeAdStatus is 1;
     * the default 2 gives a 2000 ms CountDownTimer, and 0 shows the ad as soon as the timer is
     * started.
     */
    public static int countdownSeconds = 2;
    public static String privacyPolicyLink = "";
    public static int updateDialogStatus = 0;
    public static int dialogBeforeAdStatus = 0;
    public static int redirectOtherAppStatus = 0;
    /**
     * An adShowStatus of 0 makes every load and show method return early, releasing any callback
     * it was given; it starts at 1, but applySettings sets it to 0 when app_adShowStatus is
     * missing.
     */
    public static int adShowStatus = 1;
    /**
     * Stored one higher than the configured value when nonzero, so a configured 3 is kept as 4 and
     * written back to preferences as 4, while 0 stays 0.
     */
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;
    /**
     * When "1", interstitial requests that fall between network shows launch a custom
     * interstitial; any other value releases the callback at once for those requests.
     */
    public static String customAdsInterstitial = "1";

    /**
     * AdMob ids are written to slots 1 to 5 and slot 0 is left empty, matching joinIds, which
     * skips slot 0; Facebook ids are written to slot 0 only. rotateAdId ignores empty slots when
     * it picks.
     */
    public static String[] admobBannerIds = {"", "", "", "", "", ""};
    public static String[] admobInterstitialIds = {"", "", "", "", "", ""};
    public static String[] admobNativeIds = {"", "", "", "", "", ""};

    /**
     * Slots 1 and 2 are filled from AppOpen1 and AppOpen2 and copied to preferences; showAppOpenAd
     * treats "na" in slot 1 as switching app-open ads off.
     */
    public static String[] appOpenIds = {"", "", ""};
    public static String[] facebookInterstitialIds = {"", "", "", "", "", ""};
    public static String[] facebookBannerIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeBannerIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeIds = {"", "", "", "", "", ""};

    /**
     * Hold the latest loaded interstitial of each network; admobInterstitial is package-private so
     * AdmobLoadCallback and AdmobShowCallback can set it on load and clear it once shown.
     */
    private InterstitialAd facebookInterstitial;
    com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;

    /**
     * Built anew by each showInterstitial call, so a countdown timer dismisses the dialog of the
     * most recent call.
     */
    private Dialog progressDialog;

    /**
     * Cache of the custom ad list; getAdForFormat reads it from preferences only while it is
     * empty.
     */
    public static List<AdItem> adList = new ArrayList<>();

    /**
     * Per-format positions into the matching custom ads; getAdForFormat takes the position modulo
     * the number of matches, so the counters can keep growing without wrapping.
     */
    public static int bannerIndex = 0;
    public static int nativeBannerIndex = 0;
    public static int nativeIndex = 0;
    public static int interstitialIndex = 0;
    public static int appOpenIndex = 0;

    /**
     * Single pending completion callback shared by app-open and interstitial requests; each
     * request overwrites it, and finishAd or the inline release code runs it and sets it to null
     * so it cannot fire twice.
     */
    static AdCallback appOpenCallback = null;
    /**
     * Ids last requested for each network's interstitial; loadAdsForIds compares against them so
     * it does not start a second load of the same id.
     */
    String admobInterstitialId = "";
    /**
     * Native ids of the current request, set by loadNativeAd and possibly replaced by rotateAdId
     * in showNativeOnPlatform before the show methods use them.
     */
    String admobNativeId;
    String facebookNativeId;
    private String facebookInterstitialId = "";

    private static AdManager instance = null;
    /**
     * Platform names still to try for the current request; the head is the platform being tried,
     * the advance methods remove it before moving on, and each new request replaces the whole
     * list.
     */
    ArrayList<String> nativeQueue = new ArrayList<>();
    ArrayList<String> interstitialQueue = new ArrayList<>();
    /**
     * Static, so a getInstance call with a new activity redirects later inflation, preference
     * access and ad launches of every instance to that activity.
     */
    static Activity hostActivity;


    /**
     * Binds the activity, opens the package-named preference file and applies any settings
     * response stored earlier, so saved configuration takes effect without waiting for
     * fetchSettings.
     */
    public AdManager(Activity activity){
        hostActivity = activity;
        prefs = hostActivity.getSharedPreferences(hostActivity.getPackageName(), Context.MODE_PRIVATE);
        initSettings();
    }


    /**
     * Dispatches one native attempt to platformName. AdMob with status 1 renders by size, "1"
     * medium, "2" small, "3" exit, and any other size starts no load and does not advance the
     * queue. Facebook with status 1 only rotates its id and moves to the next platform, as no
     * Facebook native view is built here. Custom with status 1 shows a custom native unless the
     * AdMob native id is "na".
     */
    private void showNativeOnPlatform(String platformName,ViewGroup FrameLayout, String isSmall, String loadType) {
        if (platformName.equals(admobNetwork) && admobShowStatus == 1) {
            if (admobLoadIdsType == 0 || admobLoadIdsType == 2 || admobNativeId.equals("random")) {
                // The id is rotated when the load type is 0 or 2 or the caller passed "random"; an
                // empty id stays empty, so the show method then skips the load and advances.
                if (!admobNativeId.isEmpty()) {
                    admobNativeId = rotateAdId(admobNetwork, "N");
                }
            }
            String size = isSmall;

            if (size.equals("1")) {
                show_ADMOB_NATIVE_MED(FrameLayout, size, loadType);
            } else if (size.equals("2")) {
                show_ADMOB_NATIVE_SMALL(FrameLayout, size, loadType);
            } else if (size.equals("3")) {
                show_ADMOB_NATIVE_EXIT(FrameLayout, size, loadType);
            }
        } else if (platformName.equals(facebookNetwork) && facebookShowStatus == 1) {
            if (facebookLoadIdsType == 0 || facebookLoadIdsType == 2 || facebookNativeId.equals("random")) {
                if (!facebookNativeId.isEmpty()) {
                    String rotateAdId = rotateAdId(facebookNetwork, "N");
                    facebookNativeId = rotateAdId;
                }
            }
            advanceNative(FrameLayout, isSmall, loadType);
        } else {
            // The custom branch returns in both cases, so an "na" AdMob native id ends the request
            // without trying any later platform.
            if (platformName.equals(customNetwork) && customShowStatus == 1) {
                if (!admobNativeId.equalsIgnoreCase("na")) {
                    show_CUSTOM_NATIVE_MED(FrameLayout,isSmall,loadType);
                }
                return;
            }
            // Switched-off or unknown platforms move straight to the next queue entry.
            advanceNative(FrameLayout, isSmall, loadType);
        }
    }

    /**
     * Removes the failed head and tries the next platform; once the queue is empty nothing more
     * happens, so the container keeps whatever the last attempt put in it.
     */
    private void advanceNative(ViewGroup FrameLayout, String isSmall, String loadType) {
        if (nativeQueue.size() == 0) {
            return;
        }
        nativeQueue.remove(0);
        if (nativeQueue.size() != 0) {
            showNativeOnPlatform(nativeQueue.get(0),FrameLayout, isSmall, loadType);
        }
    }

    /**
     * Removes the head and shows the next platform; when nothing is left, or the queue was already
     * empty, finishAd still runs so the caller gets its callback.
     */
    private void advanceInterstitial(int icons, Context context) {
        if (interstitialQueue.size() == 0) {
            finishAd();
            return;
        }
        interstitialQueue.remove(0);
        if (interstitialQueue.size() != 0) {
            showInterstitial(icons,interstitialQueue.get(0),context);
        }else{
            finishAd();
        }
    }

    /**
     * Returns 0 for a missing key or a value that cannot be read as an int, so an absent switch
     * counts as off.
     */
    private int getIntOrDefault(JSONObject jsonObject , String tag) {
        try {
            return jsonObject.getInt(tag);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns an empty string for a missing key, which the id and link checks elsewhere treat as
     * not configured.
     */
    private String  getStringOrDefault(JSONObject jsonObject , String tag) {
        try {
            return jsonObject.getString(tag);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Exit-size AdMob native. The container is cleared and given the inflated layout first, with
     * the ad view invisible, so the space is taken while the load runs. Unlike the medium and
     * small variants, price, store and star rating are shown when the ad has them and otherwise
     * set INVISIBLE, keeping their space in the layout.
     */
    private void show_ADMOB_NATIVE_EXIT(ViewGroup frameLayout, String isSmall, String loadType) {
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_EXIT: "+admobNativeId);
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        // loadType is a hex color without the '#', e.g. "FFFFFF" becomes "#FFFFFF" for the
        // ll_space background; Color.parseColor throws IllegalArgumentException for anything it
        // cannot parse.
        View inflate = layoutInflater.inflate(R.layout.ad_unit_admob_exit, null);
        ((LinearLayout) inflate.findViewById(R.id.ll_space)).setBackgroundColor(Color.parseColor("#" + loadType));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.adview);

        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);


        // A load starts only with a non-empty id and the network not switched off; otherwise the
        // queue advances right away and the invisible layout stays in place.
        if (!admobNativeId.isEmpty() && admobShowStatus != 0) {
            AdLoader.Builder aVar = new AdLoader.Builder(hostActivity, admobNativeId);
            aVar.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    // Null optional assets are hidden so the layout does not show empty or
                    // leftover views from the inflated template.
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                    }
                    if (nativeAd.getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                    }
                    if (nativeAd.getStarRating() == null) {
                        nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getAdvertiser() != null) {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    }
                    // The advertiser view is hidden whether or not its text was set.
                    nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    // setNativeAd runs after every asset view is assigned and filled, so the view
                    // registers the populated assets; the ad view becomes visible only then.
                    nativeAdView.setNativeAd(nativeAd);
                    nativeAdView.setVisibility(View.VISIBLE);

                }
            });
            // Default video options are passed for the media view; the small variant builds its
            // loader without them.
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions.Builder aVarBuilder = new NativeAdOptions.Builder();
            aVarBuilder.setVideoOptions(videoOptions);
            aVar.withNativeAdOptions(aVarBuilder.build());
            aVar.withAdListener(new AdListener() {
                // A load failure hands over to the next platform in the queue; the invisible
                // placeholder stays unless a later attempt replaces the container's contents.
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_e", "onAdFailedToLoad: "+loadAdError.getMessage());
                    advanceNative(frameLayout, isSmall, loadType);
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_e", "onAdLoaded: ");
                }
            });
            // The load is asynchronous, so the method returns here and the queue advances later
            // only from onAdFailedToLoad.
            aVar.build().loadAd(new AdRequest.Builder().build());
            return;
        }
        advanceNative(frameLayout,isSmall,loadType);
    }

    /**
     * Small AdMob native: the same flow as the exit variant but without a media view or video
     * options, and price, store, star rating and advertiser are GONE whether set or not, so
     * headline, body, icon and call to action are what shows.
     */
    private void show_ADMOB_NATIVE_SMALL(ViewGroup frameLayout, String isSmall, String loadType) {
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_SMALL: "+admobNativeId);
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.ad_unit_admob_small, null);
        ((LinearLayout) inflate.findViewById(R.id.ll_space)).setBackgroundColor(Color.parseColor("#" + loadType));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.adview);

        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);

        if (!admobNativeId.isEmpty() && admobShowStatus != 0) {

            AdLoader.Builder aVar = new AdLoader.Builder(hostActivity, admobNativeId);
            aVar.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.GONE);
                        ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                    }
                    if (nativeAd.getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                        ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                    }
                    if (nativeAd.getStarRating() != null) {
                        ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    }
                    nativeAdView.getStarRatingView().setVisibility(View.GONE);
                    if (nativeAd.getAdvertiser() != null) {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    }
                    nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    nativeAdView.setNativeAd(nativeAd);
                    nativeAdView.setVisibility(View.VISIBLE);
                }
            });

            aVar.withAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: "+loadAdError.getMessage());
                    advanceNative(frameLayout, isSmall, loadType);
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");
                }
            });
            aVar.build().loadAd(new AdRequest.Builder().build());
            return;
        }
        advanceNative(frameLayout, isSmall, loadType);
    }

    /**
     * Medium AdMob native: the same flow and video options as the exit variant with a media view,
     * but price, store, star rating and advertiser are GONE whether set or not.
     */
    private void show_ADMOB_NATIVE_MED(ViewGroup frameLayout, String isSmall, String loadType) {
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_MED: "+admobNativeId);
        LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.ad_unit_admob_med, null);
        ((LinearLayout) inflate.findViewById(R.id.ll_space)).setBackgroundColor(Color.parseColor("#" + loadType));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.adview);

        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);

        if (!admobNativeId.isEmpty() && admobShowStatus != 0) {

            AdLoader.Builder aVar = new AdLoader.Builder(hostActivity, admobNativeId);
            aVar.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.GONE);
                        ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                    }
                    if (nativeAd.getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                        ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                    }
                    if (nativeAd.getStarRating() != null) {
                        ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    }
                    nativeAdView.getStarRatingView().setVisibility(View.GONE);
                    if (nativeAd.getAdvertiser() != null) {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    }
                    nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    nativeAdView.setNativeAd(nativeAd);
                    nativeAdView.setVisibility(View.VISIBLE);

                }
            });

            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions.Builder aVarBuilder = new NativeAdOptions.Builder();
            aVarBuilder.setVideoOptions(videoOptions);
            aVar.withNativeAdOptions(aVarBuilder.build());
            aVar.withAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_m", "onAdFailedToLoad: "+loadAdError.getMessage());
                    advanceNative(frameLayout, isSmall, loadType);
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_m", "onAdLoaded: ");
                }
            });
            aVar.build().loadAd(new AdRequest.Builder().build());
            return;
        }
        advanceNative(frameLayout, isSmall, loadType);
    }

    /**
     * Runs and clears the pending callback; a second call finds null and does nothing, so the
     * several paths that can end a flow may each call it.
     */
    public void finishAd() {
        if (appOpenCallback != null) {
            appOpenCallback.callbackCall();
            appOpenCallback = null;
        }
    }




    /**
     * Starts interstitial loads for both networks. With load type 2 the given id is replaced by
     * the first id of a freshly stored First/Next list, so each preload restarts that list for the
     * network.
     */
    public void preloadInterstitials(Activity activity, String admobId, String facebookId) {
        if (admobLoadIdsType == 2) {
            admobId = getAdId(admobNetwork, "I", "First");
        }
        if (facebookLoadIdsType == 2) {
            facebookId = getAdId(facebookNetwork, "I", "First");
        }
        loadAdsForIds(activity,admobId,facebookId);
    }

    /**
     * Splash requests take the same path as app-open requests.
     */
    public void showSplashAd(Context context,AdCallback adCallback) {
        showAppOpenAd(context,adCallback);
    }

    /**
     * Argument order differs from showWithInterval: showEach is passed after customOrder here.
     */
    public void showInterstitialAd(int icons, Context context, AdCallback adCallback, String customOrder, int showEach) {
        showWithInterval(icons,context,adCallback,showEach,customOrder);
    }

    /**
     * Reserves the container with an invisible native layout of the requested size before any
     * platform is tried: "1" medium with the container resized, "2" small, "3" exit, and any other
     * value keeps the medium layout inflated first.
     */
    public void showNativeLayout(ViewGroup frameLayout, String loadType, String isSmall, String admobId, String facebookId) {
        // loadType is the background color as hex digits without '#', applied to ll_space after
        // the size is chosen.
        View inflate =  hostActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
        if (isSmall.equals("1")) {
            // The height is 40% of the screen, for example 2400 px gives 960 px.
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, hostActivity.getResources().getDisplayMetrics().heightPixels * 40 / 100));
            inflate = hostActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
        } else if (isSmall.equals("2")) {
            inflate = hostActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
        } else if (isSmall.equals("3")) {
            inflate = hostActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_exit, null);
        }

        ((LinearLayout) inflate.findViewById(R.id.ll_space)).setBackgroundColor(Color.parseColor("#" + loadType));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.adview);

        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);
        // loadNativeAd takes the size before the ids and the color after the AdMob id, so isSmall
        // and loadType swap places in this call.
        loadNativeAd(frameLayout,isSmall,admobId,loadType,facebookId);
    }

    /**
     * The callback is released without showing anything when ads are off, the stored app-open
     * switch is false, AdMob interstitial slot 3 or app-open slot 1 is "na" in any case, or no
     * custom ad has the AppOpen format; otherwise the custom ad is launched with the callback.
     */
    public void showAppOpenAd(Context context,AdCallback adCallback) {
        appOpenCallback = adCallback;
        if(adShowStatus == 0){
            if (appOpenCallback != null) {
                appOpenCallback.callbackCall();
                appOpenCallback = null;
            }
            return;
        }else {
            // Reopens the preference file to read the app_AppOpenAdStatus flag that applySettings
            // writes.
            prefs = hostActivity.getSharedPreferences(hostActivity.getPackageName(), Context.MODE_PRIVATE);
            if (prefs.getBoolean("app_AppOpenAdStatus", false)) {
                if (admobInterstitialIds[3].equalsIgnoreCase("na") || appOpenIds[1].equalsIgnoreCase("na")) {
                    if (appOpenCallback != null) {
                        appOpenCallback.callbackCall();
                        appOpenCallback = null;
                    }
                } else {
                    // Custom ads are the only app-open source used here; the AdMob app-open ids
                    // are checked for "na" and not loaded.
                    AdItem adItem = getInstance(hostActivity).getAdForFormat("AppOpen");
                    if (adItem != null) {
                        CustomIntAds_Activity.launch(hostActivity, appOpenCallback, adItem);
                    } else if (appOpenCallback != null) {
                        appOpenCallback.callbackCall();
                        appOpenCallback = null;
                    }
                }
            }else{
                if (appOpenCallback != null) {
                    appOpenCallback.callbackCall();
                    appOpenCallback = null;
                }
            }
        }
    }

    /**
     * Handles one interstitial request. Every call counts in clickCounter; calls whose count is
     * not a multiple of showCount take the custom path, and the rest count in interstitialCounter,
     * build interstitialQueue and try its head. A showCount of 0 sends every call to the queue.
     */
    public void showWithInterval(int icons, Context context, AdCallback adCallback, int showCount, String customOrder) {

        appOpenCallback = adCallback;
        // The click count rises before the ads-off check, so calls made while ads are off still
        // shift the spacing of later network shows.
        clickCounter++;
        if(adShowStatus == 0){
            if (appOpenCallback != null) {
                appOpenCallback.callbackCall();
                appOpenCallback = null;
            }
            return;
        }
        // Between network interstitials only the custom ad (if enabled) is shown
        if ((showCount != 0) && (clickCounter % showCount != 0)) {
            if (customAdsInterstitial.equals("1")) {
                AdItem adItem = getInstance(hostActivity).getAdForFormat("Interstitial");
                if (adItem != null) {
                    try {
                        CustomIntAds_Activity.launch(hostActivity, appOpenCallback, adItem);
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                } else if (appOpenCallback != null) {
                    appOpenCallback.callbackCall();
                    appOpenCallback = null;
                }
            } else if (appOpenCallback != null) {
                appOpenCallback.callbackCall();
                appOpenCallback = null;
            }
            return;
        }
        interstitialCounter++;
        // Stored mode: 0 follows the platform order as given, 1 starts with one platform picked in
        // turn from the alternate list; other values release the callback without showing
        // anything.
        int showSequence = prefs.getInt("app_howShowAdInterstitial", 0);
        String defaultNetwork = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alternate = prefs.getString("app_alernateAdShowInterstitial", "");
        // A non-empty customOrder from the caller replaces the stored order and forces mode 0 for
        // this request.
        if (customOrder.isEmpty()) {
            customOrder = defaultNetwork;
        } else {
            showSequence = 0;
        }
        interstitialQueue = new ArrayList<>();
        // Mode 0 example: order "Admob,MyCustomAds" gives the queue [Admob, MyCustomAds]. Mode 0
        // with an empty order falls into the next branch and releases the callback.
        if (showSequence == 0 && !customOrder.isEmpty()) {
            String[] order = customOrder.split(",");
            for (int i = 0; i < order.length; i++) {
                interstitialQueue.add(order[i]);
            }
        } else if (showSequence != 1 || alternate.isEmpty()) {
            if (appOpenCallback != null) {
                appOpenCallback.callbackCall();
                appOpenCallback = null;
            }
        } else {
            // Mode 1 takes alternates[interstitialCounter % length]; the loop checks indexes 0 to
            // 10, so only the first eleven names can be picked.
            String[] alternates = alternate.split(",");
            for (int i = 0; i <= 10; i++) {
                if (interstitialCounter % alternates.length == i) {
                    interstitialQueue.add(alternates[i]);
                }
            }
            // Then every order entry that differs from the picked head is appended. Example:
            // alternates "Admob,Facebookaudiencenetwork", counter 1 and order
            // "Admob,Facebookaudiencenetwork,MyCustomAds" give [Facebookaudiencenetwork, Admob,
            // MyCustomAds].
            String[] order = customOrder.split(",");
            for (int i = 0; i < order.length; i++) {
                if (interstitialQueue.size() != 0 && !interstitialQueue.get(0).equals(order[i])) {
                    interstitialQueue.add(order[i]);
                }
            }
        }
        if (interstitialQueue.size() != 0) {
            showInterstitial(icons,interstitialQueue.get(0),context);
        }
    }

    /**
     * Starts a load for each enabled network whose id is non-empty and differs from the id last
     * requested for it. The id is recorded as soon as a load starts, so calling again with the
     * same id, while that load runs or after it ends, starts no new load from here.
     */
    public void loadAdsForIds(Activity activity, String admobId, String facebookId) {
        if(adShowStatus == 0){
            return;
        }
        if(admobShowStatus == 1) {
            if (!admobId.isEmpty()) {
                if (!admobInterstitialId.equals(admobId)) {
                    loadAdmobInterstitial(activity, admobId);
                }
            }
        }
        if(facebookShowStatus == 1) {
            if (!facebookId.isEmpty()) {
                if (!facebookInterstitialId.equals(facebookId)) {
                    loadFacebookInterstitial(activity, facebookId);
                }
            }
        }
    }

    /**
     * Stores the ids first, so they are kept even with ads off. The queue comes from stored
     * settings only: mode 0 uses app_adPlatformSequenceNative, mode 1 puts
     * alternates[nativeCounter % length] first and appends the other order entries, and any other
     * case leaves the queue empty and the placeholder invisible.
     */
    public void loadNativeAd(ViewGroup frameLayout, String Size,String admobId, String loadType, String facebookId) {

        admobNativeId = admobId;
        facebookNativeId = facebookId;

        if(adShowStatus == 0){
            return;
        }

        // Counted only while ads are on, unlike clickCounter, so the alternate pick turns with
        // each native request made while ads are on.
        nativeCounter++;
        int showSequence = prefs.getInt("app_howShowAdNative", 0);
        String defaultNetwork = prefs.getString("app_adPlatformSequenceNative", "");
        String alternate = prefs.getString("app_alernateAdShowNative", "");
        nativeQueue = new ArrayList<>();
        if (showSequence == 0 && !defaultNetwork.isEmpty()) {
            String[] order = defaultNetwork.split(",");
            for (int i = 0; i < order.length; i++) {
                nativeQueue.add(order[i]);
            }
        } else if (showSequence == 1 && !alternate.isEmpty()) {
            String[] alternates = alternate.split(",");
            for (int i = 0; i <= 10; i++) {
                if (nativeCounter % alternates.length == i) {
                    nativeQueue.add(alternates[i]);
                }
            }
            String[] order = defaultNetwork.split(",");
            for (int i = 0; i < order.length; i++) {
                if (nativeQueue.size() != 0 && !nativeQueue.get(0).equals(order[i])) {
                    nativeQueue.add(order[i]);
                }
            }
        }
        // The first attempt starts here; later attempts come only from advanceNative after a
        // failure or a skipped platform.
        if (nativeQueue.size() != 0) {
            showNativeOnPlatform(nativeQueue.get(0), frameLayout,Size,loadType);
        }
    }

    /**
     * With load type 0 the passed id is ignored and the next rotated AdMob interstitial id is
     * loaded instead. The result arrives in AdmobLoadCallback, which stores the ad in
     * admobInterstitial or, with load type 2, tries the next id.
     */
    final void loadAdmobInterstitial(Activity activity,String admobId) {
        if (admobLoadIdsType == 0) {
            admobId = rotateAdId(admobNetwork, "I");
        }
        // Recorded before the load finishes, so loadAdsForIds already treats this id as requested.
        admobInterstitialId = admobId;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, admobId, new AdRequest.Builder().build(), new AdmobLoadCallback(this, activity));
    }


    /**
     * Chooses the id by the same rule as the AdMob loader; each call creates a new InterstitialAd
     * that replaces facebookInterstitial, and its listener handles retry and reload.
     */
    private void loadFacebookInterstitial(Activity activity,String facebookId) {
        if (facebookLoadIdsType == 0) {
            facebookId = rotateAdId(facebookNetwork, "I");
        }
        facebookInterstitialId = facebookId;
        InterstitialAd interstitialAd = new InterstitialAd(activity, facebookInterstitialId);
        facebookInterstitial = interstitialAd;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            // With load type 2 a failure moves to the next stored id and tries again until getAdId
            // returns an empty string; with other load types the failed ad is left as is.
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                if (facebookLoadIdsType == 2) {
                    String facebookId = getAdId(facebookNetwork, "I", "Next");
                    facebookInterstitialId = facebookId;
                    if (!facebookId.isEmpty()) {
                        loadFacebookInterstitial(activity, facebookInterstitialId);
                    }
                }
            }

            // After the ad is closed the next one starts loading, from the start of the First/Next
            // list for load type 2, and then the pending callback is released.
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (facebookLoadIdsType == 2) {
                    facebookInterstitialId = getAdId(facebookNetwork, "I", "First");
                }
                loadFacebookInterstitial(activity, facebookInterstitialId);
                finishAd();
            }
        }).build());
    }

    /**
     * Tries one platform for the current interstitial request. A loaded AdMob or Facebook ad is
     * shown, directly or after the progress dialog, and for these the callback is released when
     * the ad closes; a matching custom ad is launched with the callback. In every other case a new
     * load may start for later requests and the queue advances.
     */
    private void showInterstitial(int icons,String customOrder,Context context) {

        progressDialog = new Dialog(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.fb_ad_progress_dialog, null);
        progressDialog.setContentView(inflate);
        progressDialog.setCancelable(false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, making the dialog full width and as tall as
        // its content.
        progressDialog.getWindow().setLayout(-1, -2);
        ((ImageView) inflate.findViewById(R.id.iv_logo)).setImageResource(icons);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (customOrder.equals(admobNetwork) && admobShowStatus == 1) {
            com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = admobInterstitial;
            if (interstitialAd != null) {
                // The dialog stays up for countdownSeconds and the ad follows when the timer
                // finishes; context is cast to Activity for the show call, so a non-Activity
                // context throws ClassCastException.
                CountDownTimer admobTimer = new CountDownTimer(1000 * countdownSeconds, 10) {
                    public void onFinish() {
                        progressDialog.dismiss();
                        admobInterstitial.show((Activity) context);
                    }

                    public void onTick(long millisUntilFinished) {
                    }
                };

                // The timer is created either way but started only when the dialog is wanted.
                if (dialogBeforeAdStatus != 1) {
                    admobInterstitial.show((Activity) context);
                } else {
                    progressDialog.show();
                    admobTimer.start();
                }
                return;
            }
            // No AdMob ad ready: a new load starts for a later request, restarting the First/Next
            // list for load type 2, and this request moves on to the next platform.
            if (admobLoadIdsType == 2) {
                admobInterstitialId = getAdId(admobNetwork, "I", "First");
            }
            if (!admobInterstitialId.isEmpty()) {
                loadAdmobInterstitial((Activity) context, admobInterstitialId);
            }
        } else if (customOrder.equals(facebookNetwork) && facebookShowStatus == 1 && facebookInterstitial != null) {
            if (facebookInterstitial.isAdLoaded()) {
                CountDownTimer facebookTimer = new CountDownTimer(1000 * countdownSeconds, 100) {
                    public void onFinish() {
                        progressDialog.dismiss();
                        facebookInterstitial.show();
                    }

                    public void onTick(long millisUntilFinished) {
                    }
                };
                if (dialogBeforeAdStatus != 1) {
                    facebookInterstitial.show();
                } else {
                    progressDialog.show();
                    facebookTimer.start();
                }
                return;
            }
            // Not loaded yet: a fresh load starts, from the first id for load type 2, and this
            // request moves on to the next platform.
            if (facebookLoadIdsType == 2) {
                facebookInterstitialId = getAdId(facebookNetwork, "I", "First");
            }
            loadFacebookInterstitial((Activity) context, facebookInterstitialId);
        } else if (customOrder.equals(customNetwork) && customShowStatus == 1) {
            // AdMob interstitial slot 1 set to "na" ends the whole request here, releasing the
            // callback even with platforms left in the queue.
            if (admobInterstitialIds[1].equalsIgnoreCase("na")) {
                finishAd();
                return;
            }

            // If no custom interstitial matches or launching it throws, execution falls through
            // and the queue advances.
            AdItem adItem = getInstance(hostActivity).getAdForFormat("Interstitial");
            if (adItem != null) {
                try {
                    CustomIntAds_Activity.launch(hostActivity,appOpenCallback,adItem);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Reached by every path that neither showed nor launched an ad.
        advanceInterstitial(icons,context);
    }

    // "First" restarts the stored id queue for the network, "Next" takes the following stored id
    final String  getAdId(String networkName, String type, String suffix) {
        // For AdMob, "First" returns slot 1 and stores all non-empty slots 1 to 5 under "ADMOB_I";
        // for Facebook it returns slot 0 and stores its non-empty slots 1 to 5 under "FACEBOOK_I".
        SharedPreferences.Editor edit = prefs.edit();
        String adId = "";
        if (suffix.equals("First")) {
            if (networkName.equals(admobNetwork)) {
                if (type.equals("I")) {
                    adId = admobInterstitialIds[1];
                    edit.putString("ADMOB_I", joinIds(admobInterstitialIds));
                }
            } else if (networkName.equals(facebookNetwork) && type.equals("I")) {
                adId = facebookInterstitialIds[0];
                edit.putString("FACEBOOK_I", joinIds(facebookInterstitialIds));
            }
        } else if (suffix.equals("Next")) {
            if (networkName.equals(admobNetwork)) {
                if (type.equals("I")) {
                    // "Next" returns the head of the stored list and stores the rest. Example with
                    // AdMob slots 1 and 2 holding "x" and "y": First gives "x" and stores "x,y";
                    // Next gives "x" and stores "y"; Next gives "y" and stores ""; the following
                    // Next gives "".
                    String joinedIds = prefs.getString("ADMOB_I", "");
                    if (!joinedIds.isEmpty()) {
                        String[] ids = joinedIds.split(",");
                        adId = ids[0];
                        edit.putString("ADMOB_I", joinIds(ids));
                    }
                }
            } else if (networkName.equals(facebookNetwork) && type.equals("I")) {
                String joinedIds = prefs.getString("FACEBOOK_I", "");
                if (!joinedIds.isEmpty()) {
                    String[] ids = joinedIds.split(",");
                    adId = ids[0];
                    edit.putString("FACEBOOK_I", joinIds(ids));
                }
            }
        } else {
            // Any other suffix returns the empty id without writing to preferences.
            return adId;
        }
        // commit writes synchronously, so the shortened list is stored before a load callback can
        // ask for the next id.
        edit.commit();
        return adId;
    }


    /**
     * Replaces the static host activity on every call, even when the instance already exists, so
     * later inflation and launches use the most recent caller's activity.
     */
    public static AdManager getInstance(Activity activity) {
        hostActivity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    // Picks the non-empty ids of the network and ad type in turn, using a stored counter
    private String rotateAdId(String networkName, String type) {
        // Each call first raises and stores the counter for the network and type, then picks among
        // the non-empty ids.
        SharedPreferences.Editor edit = prefs.edit();
        // An unknown network or type keeps these five empty ids, so the result is an empty string.
        String[] adIds = {"", "", "", "", ""};
        int i = 0;
        if (networkName.equals(admobNetwork)) {
            if (type.equals("B")) {
                adIds = admobBannerIds;
                i = prefs.getInt("count_admob_B", 0) + 1;
                edit.putInt("count_admob_B", i);
            } else if (type.equals("I")) {
                adIds = admobInterstitialIds;
                i = prefs.getInt("count_admob_I", 0) + 1;
                edit.putInt("count_admob_I", i);
            } else if (type.equals("N")) {
                adIds = admobNativeIds;
                i = prefs.getInt("count_admob_N", 0) + 1;
                edit.putInt("count_admob_N", i);
            }
        } else if (networkName.equals(facebookNetwork)) {
            if (type.equals("B")) {
                adIds = facebookBannerIds;
                i = prefs.getInt("count_facebook_B", 0) + 1;
                edit.putInt("count_facebook_B", i);
            } else if (type.equals("I")) {
                adIds = facebookInterstitialIds;
                i = prefs.getInt("count_facebook_I", 0) + 1;
                edit.putInt("count_facebook_I", i);
            } else if (type.equals("N")) {
                adIds = facebookNativeIds;
                i = prefs.getInt("count_facebook_N", 0) + 1;
                edit.putInt("count_facebook_N", i);
            } else if (type.equals("NB")) {
                adIds = facebookNativeBannerIds;
                i = prefs.getInt("count_facebook_NB", 0) + 1;
                edit.putInt("count_facebook_NB", i);
            }
        }
        edit.commit();
        ArrayList<String> arrayList = new ArrayList<>();
        int idIndex = 0;
        while (idIndex < adIds.length) {
            if (!adIds[idIndex].isEmpty()) {
                arrayList.add(adIds[idIndex]);
            }
            idIndex++;
        }
        // No configured id gives an empty string, which the native show methods treat as nothing
        // to load.
        if (arrayList.size() == 0) {
            return "";
        }
        // The counter modulo the id count selects the id. Counters are 0 after initSettings, so
        // with ids "a" and "b" the first call gives i = 1 and returns "b", the second i = 2 and
        // returns "a"; a single id is returned on every call.
        if (i % arrayList.size() == 0) {
            return arrayList.get(0);
        }
        if (i % arrayList.size() == 1) {
            return arrayList.get(1);
        }
        if (i % arrayList.size() == 2) {
            return arrayList.get(2);
        }
        if (i % arrayList.size() == 3) {
            return arrayList.get(3);
        }
        // Remainders of 5 or more give an empty string.
        return i % arrayList.size() != 4 ? "" : arrayList.get(4);
    }

    /**
     * Joins the non-empty entries from index 1 onward with commas, skipping index 0; e.g. {"",
     * "x", "", "y"} gives "x,y" and {"y"} gives "".
     */
    private String joinIds(String[] ids) {
        String joined = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (joined.isEmpty()) {
                    joined = ids[i];
                } else {
                    joined = joined + "," + ids[i];
                }
            }
        }
        return joined;
    }

    /**
     * Initializes each SDK whose status is 1; its only caller is fetchSettings, right after
     * onSuccess.
     */
    private static void initAds() {
        if (admobShowStatus == 1) {
            MobileAds.initialize(hostActivity, new OnInitializationCompleteListener() {
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
        if (facebookShowStatus == 1) {
            AudienceNetworkAds.initialize((Context) hostActivity);
            AdSettings.addTestDevice("HASHED ID");
        }
    }

    /**
     * Reads APP_SETTINGS, then the Admob, Facebookaudiencenetwork and MyCustomAds objects under
     * PLACEMENT, writing statics and preferences as it goes. A missing object throws, is logged
     * and stops the rest, so fields before it keep the new values and those after keep their old
     * ones; missing keys inside an object fall back to 0 or an empty string.
     */
    private void applySettings(JSONObject settings) {
        try {
            JSONObject appSettings = settings.getJSONObject("APP_SETTINGS");
            getStringOrDefault(appSettings, "app_accountLink");
            privacyPolicyLink = getStringOrDefault(appSettings, "app_privacyPolicyLink");

            updateDialogStatus = getIntOrDefault(appSettings, "app_updateAppDialogStatus");
            redirectOtherAppStatus = getIntOrDefault(appSettings, "app_redirectOtherAppStatus");
            dialogBeforeAdStatus = getIntOrDefault(appSettings, "app_dialogBeforeAdShow");
            adShowStatus = getIntOrDefault(appSettings, "app_adShowStatus");
            mainClickCount = getIntOrDefault(appSettings, "app_mainClickCntSwAd");
            innerClickCount = getIntOrDefault(appSettings, "app_innerClickCntSwAd");

            if(mainClickCount!=0){
                mainClickCount++;
            }
            if(innerClickCount!=0) {
                innerClickCount = innerClickCount + 1;
            }

            customAdsInterstitial = getStringOrDefault(appSettings, "CustomAdsInterstitial");

            qurekaLinkButton = getStringOrDefault(appSettings, "Qurekalinkbutton");
            qurekaLink = getStringOrDefault(appSettings, "Qurekalink");
            qurekaImage = getStringOrDefault(appSettings, "Qurekaimage");

            preadChampLinkButton = getStringOrDefault(appSettings, "PreadChampLinkButton");
            preadChampLink = getStringOrDefault(appSettings, "PreadChampLink");
            preadChampImage = getStringOrDefault(appSettings, "PreadChampImage");

            mglLinkButton = getStringOrDefault(appSettings, "MGLLinkButtton");
            mglLink = getStringOrDefault(appSettings, "MGLLink");
            mglImage = getStringOrDefault(appSettings, "MGLImage");

            qurekaHeader = getStringOrDefault(appSettings, "QurekaHeader");
            qurekaHeaderLink = getStringOrDefault(appSettings, "QurekaHeaderLink");
            headerImage = getStringOrDefault(appSettings, "HeaderImage");

            splashScreen = getStringOrDefault(appSettings, "SplshScreen");
            exitScreen = getStringOrDefault(appSettings, "ExitScreen");

            extraScreen1 = getStringOrDefault(appSettings, "ExtraSceen1");
            extraScreen2 = getStringOrDefault(appSettings, "ExtraSceen2");


            boolean appOpenEnabled = getIntOrDefault(appSettings, "app_AppOpenAdStatus") == 1;

            // The order strings and modes are kept only in preferences; the interstitial and
            // native request methods read them from there on each request.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("app_name", getStringOrDefault(appSettings, "app_name"));
            edit.putString("app_logo", getStringOrDefault(appSettings, "app_logo"));
            edit.putString("app_privacyPolicyLink", privacyPolicyLink);


            edit.putInt("app_updateAppDialogStatus", updateDialogStatus);
            edit.putString("app_versionCode", getStringOrDefault(appSettings, "app_versionCode"));

            edit.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
            edit.putString("app_newPackageName", getStringOrDefault(appSettings, "app_newPackageName"));

            edit.putInt("app_mainClickCntSwAd",mainClickCount);
            edit.putInt("app_innerClickCntSwAd",innerClickCount);
            edit.putInt("app_adShowStatus", adShowStatus);

            edit.putInt("app_howShowAdInterstitial", getIntOrDefault(appSettings, "app_howShowAdInterstitial"));
            edit.putString("app_adPlatformSequenceInterstitial", getStringOrDefault(appSettings, "app_adPlatformSequenceInterstitial"));
            edit.putString("app_alernateAdShowInterstitial", getStringOrDefault(appSettings, "app_alernateAdShowInterstitial"));

            edit.putInt("app_howShowAdNative", getIntOrDefault(appSettings, "app_howShowAdNative"));
            edit.putString("app_adPlatformSequenceNative", getStringOrDefault(appSettings, "app_adPlatformSequenceNative"));
            edit.putString("app_alernateAdShowNative", getStringOrDefault(appSettings, "app_alernateAdShowNative"));

            edit.putInt("app_howShowAdBanner", getIntOrDefault(appSettings, "app_howShowAdBanner"));
            edit.putString("app_adPlatformSequenceBanner", getStringOrDefault(appSettings, "app_adPlatformSequenceBanner"));
            edit.putString("app_alernateAdShowBanner", getStringOrDefault(appSettings, "app_alernateAdShowBanner"));
            edit.putBoolean("app_AppOpenAdStatus", appOpenEnabled);
            edit.commit();

            // Only Banner1, Interstitial1 to 5, Native1 to 3 and AppOpen1 to 2 are read; the other
            // AdMob slots keep whatever they already held.
            JSONObject admobPlacement = settings.getJSONObject("PLACEMENT").getJSONObject("Admob");
            admobShowStatus = getIntOrDefault(admobPlacement, "ad_showAdStatus");
            admobLoadIdsType = getIntOrDefault(admobPlacement, "ad_loadAdIdsType");
            getStringOrDefault(admobPlacement, "AppID");

            admobBannerIds[1] = getStringOrDefault(admobPlacement, "Banner1");
            admobInterstitialIds[1] = getStringOrDefault(admobPlacement, "Interstitial1");
            admobInterstitialIds[2] = getStringOrDefault(admobPlacement, "Interstitial2");
            admobInterstitialIds[3] = getStringOrDefault(admobPlacement, "Interstitial3");
            admobInterstitialIds[4] = getStringOrDefault(admobPlacement, "Interstitial4");
            admobInterstitialIds[5] = getStringOrDefault(admobPlacement, "Interstitial5");

            admobNativeIds[1] = getStringOrDefault(admobPlacement, "Native1");
            admobNativeIds[2] = getStringOrDefault(admobPlacement, "Native2");
            admobNativeIds[3] = getStringOrDefault(admobPlacement, "Native3");

            appOpenIds[1] = getStringOrDefault(admobPlacement, "AppOpen1");
            appOpenIds[2] = getStringOrDefault(admobPlacement, "AppOpen2");

            SharedPreferences.Editor edit2 = prefs.edit();
            edit2.putString("AppOpenID1",appOpenIds[1]);
            edit2.putString("AppOpenID2",appOpenIds[2]);
            edit2.commit();

            JSONObject facebookPlacement = settings.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
            facebookShowStatus = getIntOrDefault(facebookPlacement, "ad_showAdStatus");
            facebookLoadIdsType = getIntOrDefault(facebookPlacement, "ad_loadAdIdsType");

            // Facebook ids go into slot 0, which getAdId "First" returns for Facebook.
            facebookBannerIds[0] = getStringOrDefault(facebookPlacement, "Banner1");
            facebookNativeBannerIds[0] = getStringOrDefault(facebookPlacement, "NativeBanner1");
            facebookInterstitialIds[0] = getStringOrDefault(facebookPlacement, "Interstitial1");
            facebookNativeIds[0] = getStringOrDefault(facebookPlacement, "Native1");

            // The custom network has only an on/off status here; its ads come from the stored list
            // read by loadAdList.
            customShowStatus = getIntOrDefault(settings.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds"), "ad_showAdStatus");
        } catch (Exception e) {
                Log.e("pol_ap_custom", "setSPData: "+e.getMessage());
            return;
        }
        try {
            getStringOrDefault(settings.getJSONObject("EXTRA_DATA"),"apklink");
        } catch (Exception e) {

        }
    }

    /**
     * Resets all seven rotation counters to 0 whenever it runs, including at construction, so
     * rotation restarts for each new instance, then applies the stored response if there is one; a
     * response that is not valid JSON is ignored and earlier values stay.
     */
    public void initSettings() {
        String response = prefs.getString("response", "");
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("count_admob_B", 0);
        edit.putInt("count_admob_I", 0);
        edit.putInt("count_admob_N", 0);
        edit.putInt("count_facebook_B", 0);
        edit.putInt("count_facebook_NB", 0);
        edit.putInt("count_facebook_I", 0);
        edit.putInt("count_facebook_N", 0);
        edit.commit();
        if (!response.isEmpty()) {
            try {
                applySettings(new JSONObject(response));
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Does the same reset and parse as initSettings, hands EXTRA_DATA to onData, then reports one
     * of three outcomes: onError with the stored new package name when redirect is on, onWarning
     * with a store URL built from the package name when an update is required, otherwise onSuccess
     * followed by SDK initialization. With no stored response no callback runs.
     */
    public void fetchSettings(AdLoadCallback adLoadCallback, int appNewVerCode) {
        String response = prefs.getString("response", "");
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("count_admob_B", 0);
        edit.putInt("count_admob_I", 0);
        edit.putInt("count_admob_N", 0);
        edit.putInt("count_facebook_B", 0);
        edit.putInt("count_facebook_NB", 0);
        edit.putInt("count_facebook_I", 0);
        edit.putInt("count_facebook_N", 0);
        edit.commit();
        if (!response.isEmpty()) {
            try {
                JSONObject settings = new JSONObject(response);
                applySettings(settings);
                try {
                    adLoadCallback.onData(settings.getJSONObject("EXTRA_DATA"));
                    Log.e("EXTRA_DATA",settings.getJSONObject("EXTRA_DATA").toString());
                } catch (Exception e) {
                    Log.e("extradata_error",e.getMessage());
                }
            } catch (Exception exception) {
            }
            // The outcome is chosen from the static flags, so if this parse failed it uses values
            // left by an earlier parse or the defaults.
            if (redirectOtherAppStatus == 1) {
                adLoadCallback.onError(prefs.getString("app_newPackageName", ""));
            } else if (!(updateDialogStatus == 1 && isUpdateVersion(appNewVerCode))) {
                adLoadCallback.onSuccess();
                initAds();
            } else {
                adLoadCallback.onWarning("https://play.google.com/store/apps/details?id=" + hostActivity.getPackageName());
            }
        }
    }

    /**
     * Collects the custom ads whose comma-separated app_AdFormat contains format as a whole token,
     * so "Banner,NativeBanner" matches "NativeBanner" but not "Native", then picks one by the
     * format's index modulo the match count. Example: three matches and nativeIndex 4 give the
     * second match. Returns null when nothing matches; an unknown format uses index 0.
     */
    public AdItem getAdForFormat(String format) {
        int index = 0;
        // The list is read from preferences only while empty, so once it holds items later changes
        // to the stored list are not seen.
        if (adList.size() == 0) {
            adList = loadAdList();
        }
        List<AdItem> arrayList = new ArrayList<>();
        if (adList.size() != 0) {
            int i = 0;
            while (i < adList.size()) {
                if (!adList.get(i).getAdFormat().isEmpty() && Arrays.asList(adList.get(i).getAdFormat().split(",")).contains(format)) {
                    arrayList.add(adList.get(i));
                }
                i++;
            }
        }
        if (format.equals("Banner")) {
            index = bannerIndex;
        } else if (format.equals("NativeBanner")) {
            index = nativeBannerIndex;
        } else if (format.equals("Native")) {
            index = nativeIndex;
        } else if (format.equals("Interstitial")) {
            index = interstitialIndex;
        } else if (format.equals("AppOpen")) {
            index = appOpenIndex;
        }
        AdItem adItem = null;
        if (arrayList.size() != 0) {
            for (int i = 0; i <= arrayList.size(); i++) {
                if (index % arrayList.size() == i) {
                    adItem = arrayList.get(i);
                }
            }
        }
        return adItem;
    }

    /**
     * True only when the stored update flag is 1 and the stored comma-separated version list
     * contains appNewVerCode as an exact token; "12,13" gives true for 13 and false for 1.
     */
    private static boolean isUpdateVersion(int appNewVerCode) {
        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            String[] split = prefs.getString("app_versionCode", "").split(",");
            try {
                if (Arrays.asList(split).contains("" + appNewVerCode)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Parses the "Advertise_List" JSON array from the "ad_pref" file. A missing value is the empty
     * string, which JSONArray rejects, giving an empty list; an item missing a key stops the loop
     * but keeps the items parsed before it.
     */
    public List<AdItem> loadAdList() {
        List<AdItem> arrayList = new ArrayList<>();
        SharedPreferences response = hostActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jSONArray = new JSONArray(response.getString("Advertise_List", ""));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                AdItem adItem=new AdItem();
                adItem.setAdId(jSONObject.getInt("ad_id"));
                adItem.setAppName(jSONObject.getString("app_name"));
                adItem.setPackageName(jSONObject.getString("app_packageName"));
                adItem.setLogoUrl(jSONObject.getString("app_logo"));
                adItem.setBannerUrl(jSONObject.getString("app_banner"));
                adItem.setShortDescription(jSONObject.getString("app_shortDecription"));
                adItem.setRating(jSONObject.getString("app_rating"));
                adItem.setDownloadCount(jSONObject.getString("app_download"));
                adItem.setAdFormat(jSONObject.getString("app_AdFormat"));
                arrayList.add(adItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads "MORE_APP_EXIT" the same way as loadAdList, leaving out entries whose package is this
     * app's own.
     */
    public ArrayList<MoreAppItem> getExitMoreApps() {
        ArrayList<MoreAppItem> arrayList = new ArrayList<>();
        SharedPreferences response = hostActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jSONArray = new JSONArray(response.getString("MORE_APP_EXIT", ""));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (!jSONObject.getString("app_packageName").equals(hostActivity.getPackageName())) {
                    MoreAppItem moreAppItem = new MoreAppItem(jSONObject.getString("app_id"), jSONObject.getString("app_name"), jSONObject.getString("app_packageName"), jSONObject.getString("app_logo"), jSONObject.getString("app_status"));
                    arrayList.add(moreAppItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads "MORE_APP_SPLASH" the same way, also leaving out this app's own package.
     */
    public ArrayList<MoreAppItem> getSplashMoreApps() {
        ArrayList<MoreAppItem> arrayList = new ArrayList<>();
        SharedPreferences response = hostActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jSONArray = new JSONArray(response.getString("MORE_APP_SPLASH", ""));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (!jSONObject.getString("app_packageName").equals(hostActivity.getPackageName())) {
                    MoreAppItem moreAppItem = new MoreAppItem(jSONObject.getString("app_id"), jSONObject.getString("app_name"), jSONObject.getString("app_packageName"), jSONObject.getString("app_logo"), jSONObject.getString("app_status"));
                    arrayList.add(moreAppItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Shows a custom native ad in the size given by type; bg is only passed on when the queue
     * advances. The container is filled at once while Glide loads the images, and a failed banner
     * load empties it again and advances the queue. nativeIndex rises after each display so the
     * next call takes the following custom ad.
     */
    private void show_CUSTOM_NATIVE_MED(ViewGroup frameLayout, String type, String bg) {

        AdItem adItem = getAdForFormat("Native");
        if (adItem != null) {

            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View adView = inflater.inflate(R.layout.cust_med_native, frameLayout, false);

            // Type "1" also resizes the container to 40% of the screen height, as showNativeLayout
            // does; an unknown type keeps the medium layout inflated above.
            if (type.equals("1")) {
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, hostActivity.getResources().getDisplayMetrics().heightPixels * 40 / 100));
                LayoutInflater inflater1 = LayoutInflater.from(hostActivity);
                adView = inflater1.inflate(R.layout.cust_med_native, frameLayout, false);
            } else if (type.equals("2")) {
                LayoutInflater inflaterSmall = LayoutInflater.from(hostActivity);
                adView = inflaterSmall.inflate(R.layout.cust_small_native, frameLayout, false);
            } else if (type.equals("3")) {
                LayoutInflater inflaterExit = LayoutInflater.from(hostActivity);
                adView = inflaterExit.inflate(R.layout.cust_exit_native, frameLayout, false);
            }
            ImageView bannerImage = (ImageView) adView.findViewById(R.id.iv_banner);
            ImageView logoImage = (ImageView) adView.findViewById(R.id.iv_logo);
            TextView appnameText = (TextView) adView.findViewById(R.id.tv_appname);
            LinearLayout appPanel = (LinearLayout) adView.findViewById(R.id.ll_app_panel);
            RatingBar starsRating = (RatingBar) adView.findViewById(R.id.ad_stars);
            TextView ratingText = (TextView) adView.findViewById(R.id.tv_rating);
            TextView downloadCountText = (TextView) adView.findViewById(R.id.tv_download);
            TextView shortDescText = (TextView) adView.findViewById(R.id.tv_desc);
            Button callToActionBtn = (Button) adView.findViewById(R.id.btn_install);

            RequestBuilder<Drawable> bannerRequest = Glide.with(hostActivity).load(adItem.getBannerUrl());
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
            // After the container is emptied and the next platform tried, returning false lets
            // Glide still pass the failure on to the target.
            bannerRequest.diskCacheStrategy(diskCacheStrategy).listener(new RequestListener<Drawable>() {
                public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                    frameLayout.removeAllViews();
                    advanceNative(frameLayout,type,bg);
                    return false;
                }

                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(bannerImage);
            Glide.with(hostActivity).load(adItem.getLogoUrl()).diskCacheStrategy(diskCacheStrategy).into(logoImage);
            String packageName = "";
            // packageName is still empty here, so this tests for "http": a web link shows fixed
            // text, hides the app panel and labels the button "Play Now"; a package name shows the
            // app name up to the first '/' and "Install".
            if (adItem.getPackageName().contains(packageName + "http")) {
                appnameText.setText("Play & Win Coins Daily.");
                appPanel.setVisibility(View.GONE);
                packageName = "Play Now";
            } else {
                appnameText.setText(adItem.getAppName().split("/")[0].trim());
                appPanel.setVisibility(View.VISIBLE);
                packageName = "Install";
            }
            callToActionBtn.setText(packageName);
            // A rating that is empty or not a number leaves the stars empty.
            try {
                starsRating.setRating(Float.parseFloat(adItem.getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ratingText.setText("(" + adItem.getRating() + ")");
            downloadCountText.setText(adItem.getDownloadCount() + " +");
            shortDescText.setText(adItem.getShortDescription().trim());

            // Web links open through Globals.openInCustomTab; anything else is passed to
            // Globals.buildPlayStoreUrl and opened with ACTION_VIEW.
            callToActionBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String packageName = adItem.getPackageName();
                    if (packageName.contains("http")) {
                        Globals.openInCustomTab((Activity) hostActivity, packageName);
                    }else {
                        hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(packageName))));
                    }
                }
            });
            frameLayout.removeAllViews();
            frameLayout.addView(adView);

            nativeIndex++;
        }else{
            // No custom native for this format moves on to the next platform.
            advanceNative(frameLayout,type,bg);
        }
    }

}
