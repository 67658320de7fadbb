/*
 * Shows the installed version reported by WhatsAppInstallChecker beside the latest version
 * reported by WhatsAppVersionTask. Each onResume starts a new task, which answers through the
 * WhatsAppCheckListener callbacks. onCheckStarted fills in the installed version and shows the
 * progress wheel. onCheckSucceeded or onCheckFailed then hides the wheel and shows either the
 * latest version or a not-available message. Each callback posts its view changes with
 * runOnUiThread, so the callbacks need not arrive on the main thread.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import updater.BrowserHelper;
import updater.CheckError;
import updater.VersionInfo;
import updater.WhatsAppCheckListener;
import updater.WhatsAppInstallChecker;
import updater.WhatsAppVersionTask;

public class GBV_WhatsAppUpdaterActivity extends NavigableActivity implements WhatsAppCheckListener {
    ProgressBar progressBar;
    TextView downloadText;
    TextView installedVersionText;
    TextView latestVersionText;
    TextView connectionErrorText;
    LinearLayout downloadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_whatsapp_update_activity);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GBV_WhatsAppUpdaterActivity.this.onBackPressed();
            }
        });
        this.installedVersionText = (TextView) findViewById(R.id.whatsapp_installed_version);
        this.latestVersionText = (TextView) findViewById(R.id.whatsapp_latest_version);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_wheel);
        this.downloadText = (TextView) findViewById(R.id.download);
        this.downloadButton = (LinearLayout) findViewById(R.id.download_btn);
        this.connectionErrorText = (TextView) findViewById(R.id.connection_error);
        this.downloadButton.setClickable(false);
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GBV_WhatsAppUpdaterActivity.this.openInstallPage();
            }
        });
        // Shows the link in small text; openInstallPage copies the same link.
        this.downloadText.setText(Html.fromHtml("<small>http://www.whatsapp.com/android/</small>"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCheckSucceeded(final VersionInfo version, boolean running) {
        WhatsAppInstallChecker.isInstalled(this).booleanValue();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GBV_WhatsAppUpdaterActivity.this.progressBar.setVisibility(View.GONE);
                GBV_WhatsAppUpdaterActivity.this.latestVersionText.setVisibility(View.VISIBLE);
                GBV_WhatsAppUpdaterActivity.this.latestVersionText.setText(version.getVersionName());
            }
        });
    }

    @Override
    public void onCheckFailed(final CheckError error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a missing connection sets the error text. Other errors leave it unchanged
                // but still show the not-available message.
                if (error == CheckError.NO_INTERNET_CONNECTION) {
                    GBV_WhatsAppUpdaterActivity.this.connectionErrorText.setText(GBV_WhatsAppUpdaterActivity.this.getResources().getString(R.string.update_not_connection));
                }
                GBV_WhatsAppUpdaterActivity.this.progressBar.setVisibility(View.GONE);
                GBV_WhatsAppUpdaterActivity.this.latestVersionText.setVisibility(View.VISIBLE);
                GBV_WhatsAppUpdaterActivity.this.latestVersionText.setText(GBV_WhatsAppUpdaterActivity.this.getString(R.string.whatsapp_not_available));
            }
        });
    }

    @Override
    public void onCheckStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The installed version is refreshed at the start of every check, and so on every
                // resume.
                GBV_WhatsAppUpdaterActivity.this.showInstalledVersion();
                GBV_WhatsAppUpdaterActivity.this.latestVersionText.setVisibility(View.GONE);
                GBV_WhatsAppUpdaterActivity.this.progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the version string from the install checker when it reports the package installed, and
     * the not-installed resource string otherwise.
     */
    public void showInstalledVersion() {
        if (WhatsAppInstallChecker.isInstalled(this).booleanValue()) {
            this.installedVersionText.setText(WhatsAppInstallChecker.getInstalledVersion(this));
        } else {
            this.installedVersionText.setText(getResources().getString(R.string.whatsapp_not_installed));
        }
    }

    /**
     * Does not open a browser: it hands the link to BrowserHelper.copyText and shows a toast
     * asking the user to paste it.
     */
    public void openInstallPage() {
        BrowserHelper.copyText(getBaseContext(), "http://www.whatsapp.com/android/");
        BrowserHelper.showToast(getBaseContext(), "Open browser and paste this link to Install latest Version");
    }

    @Override
    public void onBackPressed() {
        // finish() runs only from this callback, so the activity stays open until the interstitial
        // manager calls it.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_WhatsAppUpdaterActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new check on every resume. The activity is passed both as the context and as
        // the listener, and the installed version is passed so the task can compare against it.
        new WhatsAppVersionTask(this, WhatsAppInstallChecker.getInstalledVersion(this), this).execute(new Void[0]);
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
