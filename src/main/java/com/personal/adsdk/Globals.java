package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;

/**
 * Shared helpers of the ad package: the promotion header and link tiles that AdManager's stored
 * settings switch on, web links, store links and simple flags.
 */
public class Globals {

    public static Uri baseUri;

    /**
     * Shows the promotion header when the stored setting "QurekaHeader" is "1": its image, which
     * opens the header link. Otherwise the header gets hiddenVisibility. AdManager is made first,
     * so that the stored settings are applied before they are read.
     */
    public static void setupHeaderAnim(Activity activity, RelativeLayout header, int hiddenVisibility) {
        AdManager.getInstance(activity);
        if (!showLink(activity, header, AdManager.qurekaHeader, AdManager.headerImage, AdManager.qurekaHeaderLink)) {
            header.setVisibility(hiddenVisibility);
        }
    }

    /**
     * The three animated link tiles: Qureka, PreadChamp and MGL, each shown only when its stored
     * button setting is "1".
     */
    public static void setupAnimLayouts(Activity activity, RelativeLayout first, RelativeLayout second, RelativeLayout third) {
        // Made first for the same reason as the header: the stored settings must be applied before
        // they are read.
        AdManager.getInstance(activity);
        if (!showLink(activity, first, AdManager.qurekaLinkButton, AdManager.qurekaImage, AdManager.qurekaLink)) {
            first.setVisibility(View.GONE);
        }
        if (!showLink(activity, second, AdManager.preadChampLinkButton, AdManager.preadChampImage, AdManager.preadChampLink)) {
            second.setVisibility(View.GONE);
        }
        if (!showLink(activity, third, AdManager.mglLinkButton, AdManager.mglImage, AdManager.mglLink)) {
            third.setVisibility(View.GONE);
        }
    }

    private static boolean showLink(Activity activity, RelativeLayout layout, String status, String image, String link) {
        // Any status other than exactly "1", including null, leaves the tile unshown.
        if (layout == null || !"1".equals(status)) {
            return false;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Earlier content is removed, so a repeated call replaces the image instead of stacking a
        // second one.
        layout.removeAllViews();
        layout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The load is tied to the activity's lifecycle.
        Glide.with(activity).load(image).into(imageView);
        imageView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.zoom_in));
        // The whole tile opens the link, not only its image.
        layout.setOnClickListener(v -> openInCustomTab(activity, link));
        layout.setVisibility(View.VISIBLE);
        return true;
    }

    public static void openInCustomTab(Context context, String url) {
        new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
    }

    public static String buildPlayStoreUrl(String packageName) {
        // The package name is appended as given, without encoding.
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        // Both flag helpers use the "ad_pref" file.
        context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        // A key never written reads false.
        return context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
