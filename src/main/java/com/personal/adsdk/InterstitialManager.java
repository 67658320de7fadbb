/*
 * Chooses, loads and shows full-screen interstitials across AdMob, Facebook and a custom in-app
 * ad, then releases the caller through a one-shot AdCallback. showInterstitialSequence uses a show
 * counter and interval to decide whether to show, builds platformQueue from a given platform or
 * from sequence settings in prefs, and hands the head to showPlatformAd. A platform with no ready
 * ad starts a load for later and passes through showNextPlatform to the next entry; an empty queue
 * fires the callback. Unit ids come either from nextAdId, which rotates by a persisted counter, or
 * from pickAdUnit, which consumes a comma-joined queue kept in prefs. State is shared through the
 * singleton, static activity and callback fields, and the settings imported from AdManager.
 */
package com.personal.adsdk;

import static com.personal.adsdk.AdManager.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialManager {

    /**
     * Created lazily by getInstance; the public constructor can still make other objects, which
     * share only the static fields.
     */
    private static InterstitialManager instance;
    /**
     * Static, so every constructor call or getInstance call replaces it for all instances;
     * loadAdList and the custom-ad launches read it.
     */
    static Activity activity;
    /**
     * The caller to release when the current show attempt ends; each release path sets it to null
     * after calling it so later paths do not call it again.
     */
    static AdCallback callback;
    /**
     * showCounter counts show requests for the interval check; loadCounter counts those that pass
     * it. Both start at -1, so the first request makes showCounter 0, and 0 % interval is 0, so it
     * shows.
     */
    public static int showCounter = -1, loadCounter = -1;
    /**
     * Last AdMob unit id passed to a load; loadAdsIfChanged compares against it, and the load and
     * show callbacks write it.
     */
    String admobAdUnitId = "";
    private String facebookAdUnitId = "";
    private InterstitialAd facebookInterstitial;

    /**
     * Ready AdMob ad or null; set by BackAdmobLoadCallback on load and cleared on load failure, on
     * show and on show failure.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    private Dialog progressDialog;
    /**
     * Platforms still to try for the current request, head first; showNextPlatform removes the
     * head before moving on.
     */
    ArrayList<String> platformQueue = new ArrayList<>();

    public InterstitialManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Tries one platform: shows its ready ad, optionally after a non-cancelable progress dialog
     * held for countdownSeconds, and returns; otherwise starts a load for later requests and moves
     * to the next platform. A shown ad releases the caller later from its dismiss handler, not
     * here.
     */
    private void showPlatformAd(int loaderRes, String platform, Context context) {
        progressDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.fb_ad_progress_dialog, null);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView loaderImg = view.findViewById(R.id.iv_logo);
        loaderImg.setImageResource(loaderRes);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CountDownTimer aCounter;
        // The ad must already be loaded, since loading is asynchronous and this request does not
        // wait for it.
        if (platform.equals(admobNetwork) && admobShowStatus == 1) {
            if (admobInterstitial != null) {
                if (dialogBeforeAdStatus == 1) {
                    progressDialog.show();
                    // With countdownSeconds 3 the timer runs 3000 ms, ticking every 10 ms, and the
                    // ad shows from onFinish after the dialog is dismissed.
                    aCounter = new CountDownTimer(countdownSeconds * 1000, 10) {
                        public void onTick(long millisUntilFinished) {
                            long percent = millisUntilFinished / 10 / countdownSeconds;
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            admobInterstitial.show((Activity) context);
                        }
                    };
                    aCounter.start();
                } else {
                    admobInterstitial.show((Activity) context);
                }
                return;
            } else {
                if (admobLoadIdsType == 2) {
                    // With admobLoadIdsType 2 the rotation restarts from the first configured id,
                    // rebuilding the stored queue.
                    admobAdUnitId = pickAdUnit(admobNetwork, "I", "First");
                }
                // An empty id skips the load; the request still moves on to the next platform
                // below.
                if (!admobAdUnitId.isEmpty())
                    loadAdmob((Activity) context, admobAdUnitId);
            }
        } else if (platform.equals(facebookNetwork) && facebookShowStatus == 1 && facebookInterstitial != null) {
            // Reached only once an earlier loadFacebook has created the object; until then this
            // platform is passed over without starting a load.
            if (facebookInterstitial.isAdLoaded()) {
                if (dialogBeforeAdStatus == 1) {
                    progressDialog.show();
                    aCounter = new CountDownTimer(countdownSeconds * 1000, 100) {
                        public void onTick(long millisUntilFinished) {
                            long percent = millisUntilFinished / 10 / countdownSeconds;
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            facebookInterstitial.show();
                        }
                    };
                    aCounter.start();
                } else {
                    facebookInterstitial.show();
                }
                return;
            } else {
                if (facebookLoadIdsType == 2) {
                    facebookAdUnitId = pickAdUnit(facebookNetwork, "I", "First");
                }
                // loadFacebook replaces facebookInterstitial with a new object, so this pending
                // load serves a later request.
                loadFacebook((Activity) context, facebookAdUnitId);
            }
        } else if (platform.equals(customNetwork) && customShowStatus == 1) {
            // A slot-2 AdMob interstitial id equal to "na" in any letter case turns the custom
            // platform off and releases the caller directly instead of trying the remaining
            // platforms.
            if (admobInterstitialIds[2].equalsIgnoreCase("na")) {
                fireFinishCallback();
                return;
            } else {
                // On a successful launch the caller is handed to CustomIntAds_Activity; on a null
                // item or an exception control falls through to the next platform.
                AdItem item = InterstitialManager.getInstance(activity).getAdByType("Interstitial");
                if (item != null) {
                    try {
                        CustomIntAds_Activity.launch(activity, callback, item);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when the chosen platform is off, unknown or has nothing ready.
        showNextPlatform(loaderRes, context);
    }

    /**
     * Works a per-network queue of interstitial unit ids kept in prefs: "First" returns the head
     * of the configured array and stores the rest, "Next" pops the head of the stored queue. Any
     * other From returns "" without touching prefs; an unknown network or type commits an empty
     * edit and returns "".
     */
    final String pickAdUnit(String network, String adType, String From) {
        String id = "";
        SharedPreferences.Editor editor;
        if (From.equals("First")) {
            String[] ids;
            editor = prefs.edit();
            if (network.equals(admobNetwork)) {
                if (adType.equals("I")) {
                    ids = admobInterstitialIds;
                    // With ids {"",b,c,d}, this returns the head b and stores "b,c,d", because
                    // joinIds drops slot 0 and empty entries.
                    id = ids[1];
                    editor.putString("ADMOB_I", joinIds(ids));
                }
            } else if (network.equals(facebookNetwork)) {
                if (adType.equals("I")) {
                    ids = facebookInterstitialIds;
                    // With ids {a,b,c}, this returns the head a and stores "b,c".
                    id = ids[0];
                    editor.putString("FACEBOOK_I", joinIds(ids));
                }
            }
        } else if (From.equals("Next")) {
            editor = prefs.edit();
            String ids;
            String[] idArray;
            if (network.equals(admobNetwork)) {
                if (adType.equals("I")) {
                    ids = prefs.getString("ADMOB_I", "");
                    if (!ids.isEmpty()) {
                        // With stored "b,c,d" this returns b and stores "c,d"; with "d" it returns
                        // d and stores "", so the next call returns "".
                        idArray = ids.split(",");
                        id = idArray[0];
                        editor.putString("ADMOB_I", joinIds(idArray));
                    }
                }
            } else if (network.equals(facebookNetwork)) {
                if (adType.equals("I")) {
                    ids = prefs.getString("FACEBOOK_I", "");
                    if (!ids.isEmpty()) {
                        idArray = ids.split(",");
                        id = idArray[0];
                        editor.putString("FACEBOOK_I", joinIds(idArray));
                    }
                }
            }
        } else {
            return id;
        }
        // commit writes synchronously, so a callback that asks for "Next" right after sees the
        // updated queue.
        editor.commit();
        return id;
    }

    /**
     * Returns the shared instance, creating it on first use; each call also replaces the static
     * activity, even when the instance already exists.
     */
    public static InterstitialManager getInstance(Activity activity) {
        InterstitialManager.activity = activity;
        if (instance == null)
            instance = new InterstitialManager(activity);
        return instance;

    }

    /**
     * Rotates through a network's configured ids by type (B, I, N, and NB for Facebook) with a
     * per-type counter kept in prefs, incremented and saved before use, so the first call uses
     * count 1. Empty ids are dropped; with three left, count 1 gives the second, 3 the first, 5
     * the third. An unknown network or type keeps the five empty defaults and returns "".
     */
    private String nextAdId(String network, String adType) {
        SharedPreferences.Editor editor = prefs.edit();
        String[] ids = {"", "", "", "", ""};
        int count = 0;
        if (network.equals(admobNetwork)) {
            if (adType.equals("B")) {
                ids = admobBannerIds;
                count = prefs.getInt("count_admob_B", 0);
                editor.putInt("count_admob_B", ++count);
            } else if (adType.equals("I")) {
                ids = admobInterstitialIds;
                count = prefs.getInt("count_admob_I", 0);
                editor.putInt("count_admob_I", ++count);
            } else if (adType.equals("N")) {
                ids = admobNativeIds;
                count = prefs.getInt("count_admob_N", 0);
                editor.putInt("count_admob_N", ++count);
            }
        } else if (network.equals(facebookNetwork)) {
            if (adType.equals("B")) {
                ids = facebookBannerIds;
                count = prefs.getInt("count_facebook_B", 0);
                editor.putInt("count_facebook_B", ++count);
            } else if (adType.equals("I")) {
                ids = facebookInterstitialIds;
                count = prefs.getInt("count_facebook_I", 0);
                editor.putInt("count_facebook_I", ++count);
            } else if (adType.equals("N")) {
                ids = facebookNativeIds;
                count = prefs.getInt("count_facebook_N", 0);
                editor.putInt("count_facebook_N", ++count);
            } else if (adType.equals("NB")) {
                ids = facebookNativeBannerIds;
                count = prefs.getInt("count_facebook_NB", 0);
                editor.putInt("count_facebook_NB", ++count);
            }
        }
        editor.commit();
        ArrayList<String> idList = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (!ids[i].isEmpty())
                idList.add(ids[i]);
        }

        String id = "";
        if (idList.size() != 0) {
            // Remainders 0 to 4 map to list positions; a remainder of 5 or more, possible only
            // with more than five ids, leaves id as "".
            if (count % idList.size() == 0)
                id = idList.get(0);
            else if (count % idList.size() == 1)
                id = idList.get(1);
            else if (count % idList.size() == 2)
                id = idList.get(2);
            else if (count % idList.size() == 3)
                id = idList.get(3);
            else if (count % idList.size() == 4)
                id = idList.get(4);
        }
        return id;
    }

    /**
     * Joins ids[1] onward with commas, skipping empty entries; index 0 is always dropped, which is
     * how pickAdUnit removes the head it returned. {"a","","c"} gives "c".
     */
    private String joinIds(String[] ids) {
        String id = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (id.isEmpty())
                    id = ids[i];
                else
                    id = id + "," + ids[i];
            }
        }
        return id;
    }

    /*Load AdMob Ad*/
    final void loadAdmob(Activity activity, String id) {
        // With admobLoadIdsType 0 the given id is ignored and nextAdId supplies the rotated one,
        // advancing its saved counter.
        if (admobLoadIdsType == 0)
            id = nextAdId(admobNetwork, "I");
        // Recorded before the asynchronous load, so loadAdsIfChanged treats this unit as current
        // while it is still loading or after it fails.
        admobAdUnitId = id;
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback keeps this manager and the activity, so its retry and the reload after a
        // dismiss go through this same manager.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, id, adRequest, new BackAdmobLoadCallback(this, activity));
    }

    /*Load Facebook Ad*/
    private void loadFacebook(Activity activity, String id) {
        // Same id choice as loadAdmob: type 0 replaces the given id with the one nextAdId rotates
        // to.
        if (facebookLoadIdsType == 0)
            id = nextAdId(facebookNetwork, "I");
        facebookAdUnitId = id;
        // Each load builds a new object, replacing any ad still held, so showPlatformAd only sees
        // the latest one.
        facebookInterstitial = new InterstitialAd(activity, id);
        InterstitialAd.InterstitialLoadAdConfig loadConfi = facebookInterstitial.buildLoadAdConfig()
                .withAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        // With type 2 a failed load retries with the next queued id until
                        // pickAdUnit returns "".
                        if (facebookLoadIdsType == 2) {
                            facebookAdUnitId = pickAdUnit(facebookNetwork, "I", "Next");
                            if (!facebookAdUnitId.isEmpty())
                                loadFacebook(activity, facebookAdUnitId);
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        // After a dismiss the next ad is loaded first and then the caller is
                        // released; type 2 restarts the queue from the first configured id.
                        if (facebookLoadIdsType == 2)
                            facebookAdUnitId = pickAdUnit(facebookNetwork, "I", "First");
                        loadFacebook(activity, facebookAdUnitId);
                        fireFinishCallback();
                    }
                }).build();
        facebookInterstitial.loadAd(loadConfi);
    }

    /**
     * Drops the platform just tried and calls showPlatformAd with the new head; when the queue is
     * empty before or after the drop, the caller is released. With {admob, facebook} and neither
     * ready, both are tried and then the callback fires.
     */
    private void showNextPlatform(int loaderRes, Context context) {
        if (platformQueue.size() != 0) {
            platformQueue.remove(0);
            if (platformQueue.size() != 0)
                showPlatformAd(loaderRes, platformQueue.get(0), context);
            else
                fireFinishCallback();
        } else {
            fireFinishCallback();
        }
    }

    /**
     * Returns a custom ad whose comma-separated format list contains the type exactly, loading the
     * list from prefs when it is empty. The pick is the type's AdManager index modulo the match
     * count, so index 5 with two matches gives the second. Unknown types use index 0; no match
     * gives null.
     */
    public AdItem getAdByType(String type) {

        if (adList.size() == 0)
            adList = loadAdList();
        List<AdItem> adTypeList = new ArrayList<>();
        if (adList.size() != 0) {
            for (int i = 0; i < adList.size(); i++) {
                if (!adList.get(i).getAdFormat().isEmpty()) {
                    List<String> adTypes = Arrays.asList(adList.get(i).getAdFormat().split(","));
                    if (adTypes.contains(type)) {
                        adTypeList.add(adList.get(i));
                    }
                }
            }
        }
        int indexCount = 0;

        if (type.equals("Banner"))
            indexCount = bannerIndex;
        else if (type.equals("NativeBanner"))
            indexCount = nativeBannerIndex;
        else if (type.equals("Native"))
            indexCount = nativeIndex;
        else if (type.equals("Interstitial"))
            indexCount = interstitialIndex;
        else if (type.equals("AppOpen"))
            indexCount = appOpenIndex;

        AdItem adItem = null;
        if (adTypeList.size() != 0) {
            for (int i = 0; i <= adTypeList.size(); i++) {
                if (indexCount % adTypeList.size() == i)
                    adItem = adTypeList.get(i);
            }
        }
        return adItem;
    }

    /**
     * Parses the JSON array stored under Advertise_List in the ad_pref prefs. Bad or absent JSON,
     * or a missing field, ends parsing and keeps the items read so far, so a fault in the third
     * entry returns the first two.
     */
    public List<AdItem> loadAdList() {

        List<AdItem> ads = new ArrayList<AdItem>();
        SharedPreferences mPrefs = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            String adsList = mPrefs.getString("Advertise_List", "");
            JSONArray appsArray = new JSONArray(adsList);

            for (int i = 0; i < appsArray.length(); i++) {

                JSONObject singleLog = appsArray.getJSONObject(i);
                AdItem adItem = new AdItem();
                adItem.setAdId(singleLog.getInt("ad_id"));
                adItem.setAppName(singleLog.getString("app_name"));
                adItem.setPackageName(singleLog.getString("app_packageName"));
                adItem.setLogoUrl(singleLog.getString("app_logo"));
                adItem.setBannerUrl(singleLog.getString("app_banner"));
                adItem.setShortDescription(singleLog.getString("app_shortDecription"));
                adItem.setRating(singleLog.getString("app_rating"));
                adItem.setDownloadCount(singleLog.getString("app_download"));
                adItem.setAdFormat(singleLog.getString("app_AdFormat"));


                ads.add(adItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ads;
    }

    /**
     * Calls the pending caller once and clears it, so further calls do nothing until a new request
     * sets callback.
     */
    public void fireFinishCallback() {
        if (callback != null) {
            callback.callbackCall();
            callback = null;
        }
    }

    /*Load the Interstitials with the given or rotated AdUnitIds*/
    public void preloadAds(Activity activity, String admobUnitId, String facebookUnitId) {
           /*Select AdMob AdUnitId from the rotation if rotation is enabled*/
        if (admobLoadIdsType == 2)
            admobUnitId = pickAdUnit(admobNetwork, "I", "First");

           /*Select Facebook AdUnitId from the rotation if rotation is enabled*/
        if (facebookLoadIdsType == 2)
            facebookUnitId = pickAdUnit(facebookNetwork, "I", "First");

        // Only ids that differ from the last ones requested start a load, so repeated preloads
        // with the same ids do not reload.
        loadAdsIfChanged(activity, admobUnitId, facebookUnitId);
    }

    /**
     * Same as showInterstitialSequence with the last two arguments in the other order.
     */
    public void showWithInterval(int loaderRes, Context context, AdCallback adCallback, String platform, int showInterval) {
        showInterstitialSequence(loaderRes, context, adCallback, showInterval, platform);
    }

    /*Sequence of Load and Show any Interstitial*/
    public void showInterstitialSequence(int loaderRes, Context context, AdCallback adCallback, int showInterval, String platform) {
        // Set before any check, replacing an earlier caller that was not yet released.
        callback = adCallback;
        showCounter++;

        // With ads off the caller is released at once; the show counter still advances.
        if (adShowStatus == 0) {
            if (callback != null) {
                callback.callbackCall();
                callback = null;
                return;
            }
        } else {
            // Interval 0 shows every time; with interval 3, counts 0, 3 and 6 show and the others
            // go to the custom-ad path below.
            if (showInterval == 0 || showCounter % showInterval == 0) {
                loadCounter++;

                // Setting 0 uses a fixed comma-separated platform sequence; setting 1 puts a
                // rotating platform first and then the sequence. A non-empty platform argument
                // forces fixed mode with that string as the sequence.
                int appInnterRandomSeqEnabled = prefs.getInt("app_howShowAdInterstitial", 0);
                String appInnerAdSequence = prefs.getString("app_adPlatformSequenceInterstitial", "");
                String appInterrandomAdPlatforms = prefs.getString("app_alernateAdShowInterstitial", "");

                if (!platform.isEmpty()) {
                    appInnterRandomSeqEnabled = 0;
                    appInnerAdSequence = platform;
                }
                // A fresh queue per request, so platforms left from an earlier request are not
                // tried.
                platformQueue = new ArrayList<>();

                if (appInnterRandomSeqEnabled == 0 && !appInnerAdSequence.isEmpty()) {
                    String[] platDivs = appInnerAdSequence.split(",");
                    for (int i = 0; i < platDivs.length; i++) {
                        platformQueue.add(platDivs[i]);
                    }
                } else if (appInnterRandomSeqEnabled == 1 && !appInterrandomAdPlatforms.isEmpty()) {
                    // Put the rotating platform for this round first.
                    String[] platDivs = appInterrandomAdPlatforms.split(",");
                    for (int i = 0; i <= 10; i++) {
                        // interstitialCounter from AdManager picks the rotating platform: with
                        // three platforms and counter 4, entry 1 goes first.
                        if (interstitialCounter % platDivs.length == i) {
                            platformQueue.add(platDivs[i]);
                        }
                    }
                    // Then add the sequence platforms that differ from the first one.
                    String[] divPlat = appInnerAdSequence.split(",");
                    for (int i = 0; i < divPlat.length; i++) {
                        if (platformQueue.size() != 0) {
                            if (!platformQueue.get(0).equals(divPlat[i]))
                                platformQueue.add(divPlat[i]);
                        }
                    }
                } else {
                    // With neither list usable, the caller is released and nothing is shown.
                    if (callback != null) {
                        callback.callbackCall();
                        callback = null;
                        return;
                    }
                }

                if (platformQueue.size() != 0)
                    showPlatformAd(loaderRes, platformQueue.get(0), context);
            } else {
                // Between interval shows a custom in-app ad fills the gap when
                // customAdsInterstitial is "1"; it comes from AdManager's getAdForFormat, not
                // getAdByType.
                if (customAdsInterstitial.equals("1")) {
                    AdItem item = AdManager.getInstance(activity).getAdForFormat("Interstitial");
                    if (item != null) {
                        try {
                            // Pass the ActivityContext and AdItem Object to your activity and render ad there.
                            CustomIntAds_Activity.launch(activity, callback, item);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed launch releases the caller so the calling screen can
                            // continue.
                            fireFinishCallback();
                        }
                    } else {
                        if (callback != null) {
                            callback.callbackCall();
                            callback = null;
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.callbackCall();
                        callback = null;
                    }
                }
            }
        }
    }

    public void loadAdsIfChanged(Activity activity, String admobUnitId, String facebookUnitId) {

        // Nothing is loaded while ads are switched off
        if (adShowStatus == 0) {
            return;
        }

        // if (AdMob Show status is ON)
        if (admobShowStatus == 1) {
            //Load AdMob Ad if given
            if (!admobUnitId.isEmpty() && !admobAdUnitId.equals(admobUnitId)) {
                // Comparing with the last requested id keeps a repeated call from starting a
                // second load of the same unit.
                loadAdmob(activity, admobUnitId);
            }
        }

        // if (Facebook Show status is ON)
        if (facebookShowStatus == 1) {
            //Load Facebook Ad if given
            if (!facebookUnitId.isEmpty() && !facebookAdUnitId.equals(facebookUnitId)) {
                // For Facebook a reload would also replace facebookInterstitial, dropping an ad
                // already loaded for that unit.
                loadFacebook(activity, facebookUnitId);
            }
        }
    }


}
