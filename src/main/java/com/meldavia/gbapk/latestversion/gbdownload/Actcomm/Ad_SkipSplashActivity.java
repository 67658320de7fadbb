package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

/**
 * The start's more-apps list, shown as a splash the user can skip.
 */
public class Ad_SkipSplashActivity extends Ad_StartActivity {
}
