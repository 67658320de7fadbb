/*
 * Shows interstitial ads from AdMob, Facebook and an in-house app list, trying platforms in an
 * order read from prefs until one shows. showAdWithFrequency stores the caller's AdCallback and
 * builds pendingPlatforms. showPlatformAd then shows that platform's loaded ad, or starts a load
 * and passes to showNextPlatform, which drops the head and tries the next. notifyCallback runs the
 * stored callback at most once, after the last platform fails or when a shown ad is dismissed. Ad
 * unit ids come from a rotating counter when the load-ids type is 0, a stored queue when it is 2,
 * and the passed id otherwise.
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
import android.view.ViewGroup;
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

public class InterstitialAdManager {
    /**
     * Shared by every instance; getInstance and the constructor both overwrite it, so the latest
     * activity is the one loadAdItems reads prefs from and the custom ad launches from.
     */
    static Activity activity;
    /**
     * Shared by every instance; each show request overwrites it, so a newer request replaces a
     * callback that was still waiting.
     */
    static AdCallback callback;
    private static InterstitialAdManager instance;
    /**
     * Both counters start at -1. showCounter is only read here: with showCountFrequency 3, -1 % 3
     * == -1, so the ad is skipped until some caller moves it. alternateIndex moves on each
     * alternate-mode request, so the first one uses index 0.
     */
    public static int showCounter = -1, alternateIndex = -1;
    /**
     * The loaded AdMob ad, or null when none is ready; FullScreenContentCallback clears it once
     * the ad shows or fails to show.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd loadedInterstitial;
    /**
     * Id of the last AdMob load started; reloadChangedAds compares against it to avoid loading the
     * same id twice.
     */
    String admobUnitId = "";
    private String facebookUnitId = "";
    private InterstitialAd facebookInterstitial;
    private Dialog progressDialog;
    /**
     * Platforms left to try for the current request; index 0 is the one being tried.
     */
    ArrayList<String> pendingPlatforms = new ArrayList<>();

    public InterstitialAdManager(Activity ctx) {
        activity = ctx;
    }

    /**
     * Tries one platform. If its ad is loaded, it shows it and returns, leaving the callback
     * waiting for the dismiss; when dialogBeforeAdStatus is 1, a progress dialog lasting
     * countdownSeconds comes first. Otherwise it may start a load for a later request and moves on
     * through showNextPlatform.
     */
    private void showPlatformAd(int logId, String platform, Context ctx) {
        progressDialog = new Dialog(ctx);
        final View dialogView = LayoutInflater.from(ctx).inflate(R.layout.fb_ad_progress_dialog, null);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView progress_logo = dialogView.findViewById(R.id.iv_logo);
        progress_logo.setImageResource(logId);
        final CountDownTimer timer;
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (platform.equals(admobNetwork) && admobShowStatus == 1) {
            if (loadedInterstitial != null) {
                if (dialogBeforeAdStatus == 1) {
                    progressDialog.show();
                    // With countdownSeconds 3 the timer runs 3000 ms; the ad shows in onFinish,
                    // right after the dialog closes.
                    timer = new CountDownTimer(countdownSeconds * 1000, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long count = millisUntilFinished / (10L * countdownSeconds);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            // The cast needs ctx to be an Activity, here and in the load calls
                            // below.
                            loadedInterstitial.show((Activity) ctx);
                        }

                    };
                    timer.start();
                } else
                    loadedInterstitial.show((Activity) ctx);
                return;
            } else {
                // Type 2 restarts the stored queue from its head before loading.
                if (admobLoadIdsType == 2)
                    admobUnitId = getAdId(admobNetwork, "I", "First");
                // An empty id starts no load; either way this platform is passed over for this
                // request.
                if (!admobUnitId.isEmpty())
                    loadAdmobInterstitial((Activity) ctx, admobUnitId);
            }
        } else if (platform.equals(facebookNetwork) && facebookShowStatus == 1 && facebookInterstitial != null) {
            // Reached only when a Facebook ad object exists from an earlier load; otherwise the
            // next platform is tried.
            if (facebookInterstitial.isAdLoaded()) {
                if (dialogBeforeAdStatus == 1) {
                    progressDialog.show();
                    timer = new CountDownTimer(countdownSeconds * 1000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long count = millisUntilFinished / (10L * countdownSeconds);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            facebookInterstitial.show();
                        }
                    };
                    timer.start();
                } else
                    facebookInterstitial.show();
                return;
            } else {
                if (facebookLoadIdsType == 2)
                    facebookUnitId = getAdId(facebookNetwork, "I", "First");
                loadFacebookInterstitial((Activity) ctx, facebookUnitId);
            }
        } else if (platform.equals(customNetwork) && customShowStatus == 1) {
            // The value na in slot 5 of the AdMob interstitial ids turns the in-house ad off: the
            // caller is released at once and no later platform is tried.
            if (admobInterstitialIds[5].equalsIgnoreCase("na")) {
                notifyCallback();
                return;
            }
            // Picks through the shared singleton rather than this object.
            AdItem item = getInstance(activity).getAdItem("Interstitial");
            if (item != null)
                try {
                    // The callback goes along with the launch and is not called here; if the
                    // launch throws, the next platform is tried.
                    CustomIntAds_Activity.launch(activity, callback, item);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // Reached when nothing showed: the platform was off, unknown or not loaded, or no in-house
        // ad matched.
        showNextPlatform(logId, ctx);
    }

    /**
     * With "First", returns the head id, AdMob's slot 1 or Facebook's slot 0, and stores the ids
     * from slot 1 on in prefs as a comma list. With "Next", pops the head of that stored list and
     * stores the rest. For AdMob ids {"",x,y}, First returns x and stores "x,y", and Next returns
     * x and stores "y". Once the list is empty, Next returns "". Any other adOrder returns "" and
     * writes nothing.
     */
    final String getAdId(String platform, String adType, String adOrder) {
        String adUnitId = "";
        SharedPreferences.Editor editor;
        if (adOrder.equals("First")) {
            editor = prefs.edit();
            if (platform.equals(admobNetwork)) {
                if (adType.equals("I")) {
                    adUnitId = admobInterstitialIds[1];
                    editor.putString("ADMOB_I", joinIds(admobInterstitialIds));
                }
            } else if (platform.equals(facebookNetwork)) {
                if (adType.equals("I")) {
                    adUnitId = facebookInterstitialIds[0];
                    // For Facebook the stored queue thus starts after the id just returned, so the
                    // first Next gives slot 1.
                    editor.putString("FACEBOOK_I", joinIds(facebookInterstitialIds));
                }
            }
        } else if (adOrder.equals("Next")) {
            editor = prefs.edit();
            if (platform.equals(admobNetwork)) {
                if (adType.equals("I")) {
                    String nextIds = prefs.getString("ADMOB_I", "");
                    if (!nextIds.isEmpty()) {
                        String[] newStr = nextIds.split(",");
                        adUnitId = newStr[0];
                        // joinIds skips index 0 of the split, which drops the popped head.
                        editor.putString("ADMOB_I", joinIds(newStr));
                    }
                }
            } else if (platform.equals(facebookNetwork)) {
                if (adType.equals("I")) {
                    String nextIds = prefs.getString("FACEBOOK_I", "");
                    if (!nextIds.isEmpty()) {
                        String[] newStr = nextIds.split(",");
                        adUnitId = newStr[0];
                        editor.putString("FACEBOOK_I", joinIds(newStr));
                    }
                }
            }
        } else return adUnitId;
        // commit writes at once, so the stored queue is updated before the id goes to a load.
        editor.commit();
        return adUnitId;
    }

    /**
     * The first Activity passed creates the singleton; later calls only replace the shared
     * activity.
     */
    public static InterstitialAdManager getInstance(Activity mainActivity) {
        activity = mainActivity;
        if (instance == null)
            instance = new InterstitialAdManager(mainActivity);
        return instance;
    }

    /**
     * Round-robin choice: bumps a per-platform, per-type counter in prefs, drops empty ids, and
     * takes the counter modulo the number left. With ids {a, "", b}, counters 1, 2, 3 give b, a,
     * b. An unknown platform or type keeps the empty defaults and returns an empty string.
     */
    private String pickAdUnitId(String platform, String adType) {
        int adCount = 0;
        String[] arrayIds = {"", "", "", "", ""};
        SharedPreferences.Editor editor = prefs.edit();
        if (platform.equals(admobNetwork)) {
            if (adType.equals("B")) {
                arrayIds = admobBannerIds;
                adCount = prefs.getInt("count_admob_B", 0);
                adCount = adCount + 1;
                editor.putInt("count_admob_B", adCount);
            } else if (adType.equals("I")) {
                arrayIds = admobInterstitialIds;
                adCount = prefs.getInt("count_admob_I", 0);
                adCount = adCount + 1;
                editor.putInt("count_admob_I", adCount);
            } else if (adType.equals("N")) {
                arrayIds = admobNativeIds;
                adCount = prefs.getInt("count_admob_N", 0);
                adCount = adCount + 1;
                editor.putInt("count_admob_N", adCount);
            }
        } else if (platform.equals(facebookNetwork)) {
            if (adType.equals("B")) {
                arrayIds = facebookBannerIds;
                adCount = prefs.getInt("count_facebook_B", 0);
                adCount = adCount + 1;
                editor.putInt("count_facebook_B", adCount);
            } else if (adType.equals("I")) {
                arrayIds = facebookInterstitialIds;
                adCount = prefs.getInt("count_facebook_I", 0);
                adCount = adCount + 1;
                editor.putInt("count_facebook_I", adCount);
            } else if (adType.equals("N")) {
                arrayIds = facebookNativeIds;
                adCount = prefs.getInt("count_facebook_N", 0);
                adCount = adCount + 1;
                editor.putInt("count_facebook_N", adCount);
            } else if (adType.equals("NB")) {
                arrayIds = facebookNativeBannerIds;
                adCount = prefs.getInt("count_facebook_NB", 0);
                adCount = adCount + 1;
                editor.putInt("count_facebook_NB", adCount);
            }
        }
        editor.commit();
        String adUnitId = "";
        ArrayList<String> newIds = new ArrayList<>();
        for (int i = 0; i < arrayIds.length; i++)
            if (!arrayIds[i].isEmpty())
                newIds.add(arrayIds[i]);
        if (newIds.size() != 0) {
            if (adCount % newIds.size() == 0)
                adUnitId = newIds.get(0);
            else if (adCount % newIds.size() == 1)
                adUnitId = newIds.get(1);
            else if (adCount % newIds.size() == 2)
                adUnitId = newIds.get(2);
            else if (adCount % newIds.size() == 3)
                adUnitId = newIds.get(3);
            else if (adCount % newIds.size() == 4)
                adUnitId = newIds.get(4);
        }
        return adUnitId;
    }

    /**
     * Joins slots 1 onward with commas, skipping empty ones; {a, "", b, c} gives "b,c".
     */
    private String joinIds(String[] arrayIds) {
        String joinedIds = "";
        for (int i = 1; i < arrayIds.length; i++)
            if (!arrayIds[i].isEmpty()) {
                if (joinedIds.isEmpty())
                    joinedIds = arrayIds[i];
                else joinedIds = joinedIds + "," + arrayIds[i];
            }
        return joinedIds;
    }

    /**
     * Type 0 ignores adId and takes the next rotating id; the load result goes to
     * AdmobAdLoadCallback, built with this manager and the activity.
     */
    final void loadAdmobInterstitial(Activity mainActivity, String adId) {
        if (admobLoadIdsType == 0)
            adId = pickAdUnitId(admobNetwork, "I");
        // Stored before the load ends, so reloadChangedAds treats this id as current even if the
        // load fails.
        admobUnitId = adId;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(mainActivity, admobUnitId, new AdRequest.Builder().build(), new AdmobAdLoadCallback(this, mainActivity));
    }

    private void loadFacebookInterstitial(Activity mainActivity, String adId) {
        if (facebookLoadIdsType == 0)
            adId = pickAdUnitId(facebookNetwork, "I");
        facebookUnitId = adId;
        // Each call replaces the held Facebook ad with a new one for this id.
        facebookInterstitial = new InterstitialAd(mainActivity, facebookUnitId);
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().
                withAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        // Type 2 retries with the next queued id, repeating on each error until
                        // the queue yields an empty id; other types stop here.
                        if (facebookLoadIdsType == 2) {
                            facebookUnitId = getAdId(facebookNetwork, "I", "Next");
                            if (!facebookUnitId.isEmpty())
                                loadFacebookInterstitial(mainActivity, facebookUnitId);
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        // Same order as the AdMob dismiss path: restart the queue under type 2,
                        // load a new ad, then release the caller.
                        if (facebookLoadIdsType == 2)
                            facebookUnitId = getAdId(facebookNetwork, "I", "First");
                        loadFacebookInterstitial(mainActivity, facebookUnitId);
                        notifyCallback();
                    }
                }).build());
    }

    /**
     * Drops the platform just tried and tries the next one; when none are left, or the list was
     * already empty, the caller is released.
     */
    private void showNextPlatform(int logId, Context ctx) {
        if (pendingPlatforms.size() != 0) {
            pendingPlatforms.remove(0);
            if (pendingPlatforms.size() != 0)
                showPlatformAd(logId, pendingPlatforms.get(0), ctx);
            else notifyCallback();
        } else notifyCallback();
    }

    /**
     * Keeps the items whose comma-split format list contains adFormat, then picks the one at the
     * format's index modulo the match count: with 3 matches and interstitialIndex 4 it returns the
     * second match. Returns null when nothing matches; an unknown format uses index 0.
     */
    public AdItem getAdItem(String adFormat) {
        // The list loads from prefs only while empty, so an empty saved list is parsed again on
        // every call.
        if (adList.size() == 0)
            adList = loadAdItems();
        List<AdItem> filteredApps = new ArrayList<>();
        if (adList.size() != 0)
            for (int i = 0; i < adList.size(); i++) {
                if (!adList.get(i).getAdFormat().isEmpty())
                    if (Arrays.asList(adList.get(i).getAdFormat().split(",")).contains(adFormat))
                        filteredApps.add(adList.get(i));
            }
        int index = 0;
        if (adFormat.equals("Banner"))
            index = bannerIndex;
        else if (adFormat.equals("NativeBanner"))
            index = nativeBannerIndex;
        else if (adFormat.equals("Native"))
            index = nativeIndex;
        else if (adFormat.equals("Interstitial"))
            index = interstitialIndex;
        else if (adFormat.equals("AppOpen"))
            index = appOpenIndex;
        AdItem selectedAd = null;
        if (filteredApps.size() != 0)
            for (int i = 0; i <= filteredApps.size(); i++) {
                if (index % filteredApps.size() == i)
                    selectedAd = filteredApps.get(i);
            }
        return selectedAd;
    }

    /**
     * Parses the Advertise_List JSON array from the ad_pref prefs file. A missing value is an
     * empty string, which fails to parse and gives an empty list; a bad entry ends parsing there
     * but keeps the items already added.
     */
    public List<AdItem> loadAdItems() {
        List<AdItem> itemList = new ArrayList<>();
        SharedPreferences sharedPref = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jsonArray = new JSONArray(sharedPref.getString("Advertise_List", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AdItem item = new AdItem();
                item.setAdId(jsonObject.getInt("ad_id"));
                item.setAppName(jsonObject.getString("app_name"));
                item.setPackageName(jsonObject.getString("app_packageName"));
                item.setLogoUrl(jsonObject.getString("app_logo"));
                item.setBannerUrl(jsonObject.getString("app_banner"));
                item.setShortDescription(jsonObject.getString("app_shortDecription"));
                item.setRating(jsonObject.getString("app_rating"));
                item.setDownloadCount(jsonObject.getString("app_download"));
                item.setAdFormat(jsonObject.getString("app_AdFormat"));
                itemList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Clearing the field after the call means a later dismiss or fall-through can't run the same
     * callback twice.
     */
    public void notifyCallback() {
        if (callback != null) {
            callback.callbackCall();
            callback = null;
        }
    }

    /**
     * Under type 2 each passed id is replaced by its queue head, which also rewrites the stored
     * queue, before loading ids that changed.
     */
    public void preloadAds(Activity mainActivity, String admobLoadId, String facebookLoadId) {
        if (admobLoadIdsType == 2)
            admobLoadId = getAdId(admobNetwork, "I", "First");
        if (facebookLoadIdsType == 2)
            facebookLoadId = getAdId(facebookNetwork, "I", "First");
        reloadChangedAds(mainActivity, admobLoadId, facebookLoadId);
    }

    public void showAd(int logId, Context ctx, AdCallback adCallback) {
        showAdWithFrequency(logId, ctx, adCallback, 0, "");
    }

    /**
     * With ads off, or a nonzero frequency and showCounter not a multiple of it, the caller runs
     * at once and nothing shows. A non-empty customOrder replaces the stored sequence and forces
     * sequence mode.
     */
    public void showAdWithFrequency(int logId, Context ctx, AdCallback adCallback, int showCountFrequency, String customOrder) {
        callback = adCallback;
        if (adShowStatus == 0) {
            if (callback != null) {
                callback.callbackCall();
                callback = null;
            }
            return;
        } else if (showCountFrequency != 0 && showCounter % showCountFrequency != 0) {
            if (callback != null) {
                callback.callbackCall();
                callback = null;
            }
            return;
        }
        // Mode 0 tries the sequence in order; mode 1 puts one rotating platform from the alternate
        // list first, then the rest of the sequence.
        int howShowAd = prefs.getInt("app_howShowAdInterstitial", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alternateAdShow = prefs.getString("app_alernateAdShowInterstitial", "");
        if (!customOrder.isEmpty()) {
            howShowAd = 0;
            adPlatformSequence = customOrder;
        }
        pendingPlatforms = new ArrayList<>();
        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] arrayList = adPlatformSequence.split(",");
            for (int i = 0; i < arrayList.length; i++) {
                pendingPlatforms.add(arrayList[i]);
            }
        } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
            String[] arrayList = alternateAdShow.split(",");
            // Puts the alternate platform for this turn first, picked by alternateIndex modulo the
            // list length.
            alternateIndex++;
            for (int i = 0; i <= 10; i++) {
                if (alternateIndex % arrayList.length == i)
                    pendingPlatforms.add(arrayList[i]);
            }
            // Adds each sequence entry that differs from the first platform: with alternate a,f
            // and sequence a,f,c, a turn starting at f gives f,a,c.
            String[] arrayList2 = adPlatformSequence.split(",");
            for (int i = 0; i < arrayList2.length; i++) {
                if (pendingPlatforms.size() != 0)
                    if (!pendingPlatforms.get(0).equals(arrayList2[i]))
                        pendingPlatforms.add(arrayList2[i]);
            }
        } else {
            // Neither mode had data, so the caller is released and the list stays empty.
            if (callback != null) {
                callback.callbackCall();
                callback = null;
            }
        }
        if (pendingPlatforms.size() != 0)
            showPlatformAd(logId, pendingPlatforms.get(0), ctx);
    }

    /**
     * Loads each enabled platform only when its id is non-empty and differs from the last one
     * loaded, so repeat calls with the same ids start no new load.
     */
    public void reloadChangedAds(Activity act, String gAdId, String fAdId) {
        if (adShowStatus == 0)
            return;
        if (admobShowStatus == 1)
            if (!gAdId.isEmpty())
                if (!admobUnitId.equals(gAdId))
                    loadAdmobInterstitial(act, gAdId);
        if (facebookShowStatus == 1)
            if (!fAdId.isEmpty())
                if (!facebookUnitId.equals(fAdId))
                    loadFacebookInterstitial(act, fAdId);
    }
}
