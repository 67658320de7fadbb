package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

/**
 * The more-apps list shown on leaving the app.
 */
public class Ad_ExitSplashActivity extends Ad_MoreActivity {
}
