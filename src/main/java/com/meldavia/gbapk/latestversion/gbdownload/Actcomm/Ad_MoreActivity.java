package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

/**
 * The more-apps list the ad server stores for leaving the app. An AdDismissReceiver reloads it
 * while the screen is open.
 */
public class Ad_MoreActivity extends AppCompatActivity {
    /** The broadcast after which the list is read again. */
    public static final String ACTION_AD_DISMISSED = "com.personal.adsdk.AD_DISMISSED";
    RecyclerView appList;
    private AdDismissReceiver dismissReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_more_apps);
        // appList must be set before loadApps, which subclasses override to change the list's
        // source.
        appList = findViewById(R.id.rv_more_apps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        loadApps();
        dismissReceiver = new AdDismissReceiver(this);
        // Registered once per creation and unregistered in onDestroy, so the receiver lives
        // exactly as long as the screen.
        registerReceiver(dismissReceiver, new IntentFilter(ACTION_AD_DISMISSED));
    }

    public void loadApps() {
        // A new adapter on each call, so a reload shows the stored list as it stands now.
        appList.setAdapter(new SecListAdapter(this, AdManager.getInstance(this).getExitMoreApps()));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(dismissReceiver);
        super.onDestroy();
    }
}
