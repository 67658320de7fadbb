package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import com.personal.adsdk.AdManager;

/**
 * The more-apps list the ad server stores for the app's start.
 */
public class Ad_StartActivity extends Ad_MoreActivity {
    @Override
    public void loadApps() {
        // Same reload path as the parent, over the start list with skip-style rows.
        appList.setAdapter(new SkipListAdapter(this, AdManager.getInstance(this).getSplashMoreApps()));
    }
}
