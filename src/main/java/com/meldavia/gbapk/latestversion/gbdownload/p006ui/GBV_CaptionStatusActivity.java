/*
 * Shows caption categories from a local database store as a list and opens the chosen category's
 * page list. onCreate opens the store before it builds the load task, because the task's
 * constructor reads the categories on the calling thread. Only the conversion of each category
 * into an id/name/description string map runs in the background. The result becomes the list
 * adapter. A row tap starts an interstitial, and the next screen is launched only from the ad
 * callback. Back presses also wait for the ad callback before finishing.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.AdCallback;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import database.AssetCopier;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.CaptionAdapter;
import model.CaptionItem;
import model.StatusPage;

public class GBV_CaptionStatusActivity extends AppCompatActivity {

    public static  Boolean booleanFlag = Boolean.valueOf(true);
    CaptionAdapter adapter;
    ListView listView;

    /**
     * Database helper opened in onCreate. Both the load task's constructor and the row-click
     * handler read from it, so it must be open before either runs.
     */
    AssetCopier captionStore;

    /**
     * 1-based index of the last tapped row (row 0 gives 1). It is stored on the activity so the ad
     * callback, which runs later, can still read it.
     */
    public int selectedPosition;

    /**
     * Loads categories into the list. The query happens when the task is constructed, the map
     * building happens in doInBackground, and adapter creation happens on the UI thread.
     */
    class CaptionLoadTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {
        ArrayList<CaptionItem> items;
        ProgressDialog progressDialog;
        
        /**
         * Runs on the thread that creates the task, so getCategories executes on the main thread
         * before execute is called.
         */
        CaptionLoadTask() {
            ArrayList<CaptionItem> arrayList = new ArrayList<>();
            this.items = captionStore.getCategories();
            this.progressDialog = new ProgressDialog(GBV_CaptionStatusActivity.this);
        }

        /**
         * Builds one map per category, in the store's order, keyed "id", "name" and "description".
         * An empty category list yields an empty adapter rather than an error.
         */
        public ArrayList<HashMap<String, String>> doInBackground(Void... voidArr) {
            ArrayList<HashMap<String,  String >> arrayList = new ArrayList<>();
            int i = 0;
            while (i < this.items.size()) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(this.items.get(i).getId()));
                hashMap.put("name", this.items.get(i).getName());
                hashMap.put("description", String.valueOf(this.items.get(i).getDescription()));
                arrayList.add(hashMap);
                i++;
            }
            return arrayList;
        }

        /**
         * Runs on the UI thread. It dismisses the dialog first, then replaces any previous adapter
         * with one built from this result.
         */
        public void onPostExecute(ArrayList<HashMap<String, String>> arrayList) {
            this.progressDialog.dismiss();
            adapter = new CaptionAdapter(GBV_CaptionStatusActivity.this, arrayList);
            GBV_CaptionStatusActivity.this.listView.setAdapter(adapter);
        }

        /**
         * The dialog cannot be cancelled, so the list stays blocked until onPostExecute dismisses
         * it.
         */
        public void onPreExecute() {
            this.progressDialog.setMessage("LOADING...");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    /**
     * finish is called only inside the callback, so the activity stays open until the interstitial
     * manager invokes it.
     */
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            public void callbackCall() {
                GBV_CaptionStatusActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate( bundle);
        setContentView((int) R.layout.gbv_activity_captionstatus);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_CaptionStatusActivity.this.onBackPressed();
            }
        });
        this.listView = (ListView) findViewById(R.id.list);
        captionStore = new AssetCopier(this);
        // Must precede creating CaptionLoadTask, whose constructor queries this store.
        captionStore.openDatabase();
        getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true);
        new CaptionLoadTask().execute(new Void[0]);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long j) {
                // Page queries use a 1-based category number: tapping row 2 loads pages for 3.
                int i = position + 1;
                selectedPosition = i;
                ArrayList<StatusPage> entries = captionStore.getPages(i);
                Log.e("message data i", String.valueOf(entries.size()));
                // The intent is built inside the callback, so navigation happens only once the ad
                // manager reports back.
                AdManager.getInstance(GBV_CaptionStatusActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, GBV_CaptionStatusActivity.this, new AdCallback() {
                    public void callbackCall() {
                        Intent intent = new Intent();
                        intent.setClass(GBV_CaptionStatusActivity.this, GBV_MainListview.class);
                        // The 0-based row position indexes the category list again, which is
                        // re-queried here, to pass the category id and name.
                        intent.putExtra("position", captionStore.getCategories().get(position).getId());
                        intent.putExtra("title", captionStore.getCategories().get(position).getName());
                        // Passes the 1-based number computed above; the id and name come from the
                        // 0-based lookup.
                        intent.putExtra("pos", selectedPosition);
                        startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);
            }
        });
    }

    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }
}
