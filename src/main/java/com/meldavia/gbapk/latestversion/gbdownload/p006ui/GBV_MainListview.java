/*
 * Lists the items of one category and opens the pager screen for a tapped row. onCreate reads the
 * "position", "name" and "title" extras, parses a text asset into key, value and extra triples,
 * then starts LoadItemsTask. The task's constructor fetches the pages from the repository. Its
 * background step turns each page into a HashMap row, and the UI step hands those rows to
 * ItemListAdapter. Back presses and row taps both act only from inside an ad callback. A local
 * broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import adapters.ItemListAdapter;
import model.StatusPage;
import database.AssetCopier;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the item list of one category. Rows come from AssetCopier.getPages for the "position"
 * extra, and a tap opens GBV_FragmentPagerSupport.
 */
public class GBV_MainListview extends AppCompatActivity {
    public ItemListAdapter adapter;
    AssetCopier repository;
    String assetName;
    public ListView listView;
    public int categoryPosition;
    String itemName;
    String title;
    TextView titleView;
    private String[] parts;
    /**
     * Sized 1000 only until loadAssetData replaces it with an array of one slot per complete
     * triple; keys and extras follow the same rule.
     */
    private String[] values = new String[1000];
    /**
     * Cursor into parts kept as a field, so it carries over between calls rather than restarting
     * at zero.
     */
    int index = 0;
    /**
     * Listens for the "custom.event.beststatus" action through LocalBroadcastManager; the
     * registration in onCreate is paired with the removal in onDestroy.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("name");
        }
    };
    private String[] keys = new String[1000];
    private String[] extras = new String[1000];

    
    private void loadAssetData() {
        try {
            InputStream open = getAssets().open(this.assetName);
            int available = open.available();
            Log.i("Size", available + "***");
            byte[] bArr = new byte[available];
            open.read(bArr);
            open.close();
            String[] split = new String(bArr).split("@xyz@");
            this.parts = split;
            // Integer division drops a partial trailing triple. With 8 tokens the length is 2:
            // tokens 0–5 fill slots 0 and 1, and token 6 would need keys[2], so the out-of-range
            // write ends the loop before tokens 6 and 7 are stored.
            int length = split.length / 3;
            this.keys = new String[length];
            this.values = new String[length];
            this.extras = new String[length];
            // Runs until the index leaves the array; the exception ends the loop
            while (true) {
                int i = this.index;
                if (i % 3 == 0) {
                    this.keys[i / 3] = this.parts[i];
                } else if (i % 3 == 1) {
                    this.values[i / 3] = this.parts[i];
                } else if (i % 3 == 2) {
                    this.extras[i / 3] = this.parts[i];
                }
                this.index = i + 1;
            }
        } catch (Exception e) {
            // Every exception, including the one that ends the loop and a failure to open the
            // asset, is printed and swallowed, so onCreate carries on.
            System.out.println("excepton occur" + e);
        }
    }


    @Override
    public void onBackPressed() {
        // The activity closes only when InterstitialManager invokes the callback; innerClickCount
        // is passed as the interval counter for this screen.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_MainListview.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_category_item_list);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        this.titleView = (TextView) findViewById(R.id.title);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_MainListview.this.onBackPressed();
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(this.statusReceiver, new IntentFilter("custom.event.beststatus"));
        this.repository = new AssetCopier(this);
        // getExtras() must be non-null for this screen to start; Bundle.getInt returns 0 if
        // "position" is absent, and the value is later forwarded as "cat_pos".
        this.categoryPosition = getIntent().getExtras().getInt("position");
        this.itemName = getIntent().getExtras().getString("name");
        this.title = getIntent().getExtras().getString("title");
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        loadAssetData();
        this.listView = (ListView) findViewById(R.id.msg_list);
        registerForContextMenu(this.listView);
        // The task constructor calls getPages synchronously on the main thread. Only the mapping
        // to HashMaps runs in the background.
        new LoadItemsTask().execute(new Void[0]);
        // The pager is started only from the ad callback, so a tap does nothing further until
        // AdManager calls back.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long j) {
                AdManager.getInstance(GBV_MainListview.this).showInterstitialAd(R.mipmap.ad_ic_launcher, GBV_MainListview.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(GBV_MainListview.this, GBV_FragmentPagerSupport.class);
                        intent.putExtra("maintitle", GBV_MainListview.this.title);
                        intent.putExtra("name", GBV_MainListview.this.itemName);
                        intent.putExtra("cat_pos", GBV_MainListview.this.categoryPosition);
                        // The tapped row index equals the index into the getPages result, because
                        // doInBackground keeps list order and stores that same index as "id".
                        intent.putExtra("position", i);
                        GBV_MainListview.this.startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        this.titleView.setText(this.title);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver never outlives the activity that
        // registered it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.statusReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads on every resume for both ad managers: the AdManager id serves row taps and the
        // InterstitialManager id serves back presses.
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }

    /**
     * Takes no parameters, declares String progress values it never publishes, and returns one map
     * per page.
     */
    class LoadItemsTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {
        ArrayList<StatusPage> items = new ArrayList<>();
        ProgressDialog progressDialog;

        LoadItemsTask() {
            this.items = GBV_MainListview.this.repository.getPages(GBV_MainListview.this.categoryPosition);
            // Built here on the UI thread because a ProgressDialog needs the activity context and
            // must be created before onPreExecute shows it.
            this.progressDialog = new ProgressDialog(GBV_MainListview.this);
        }

        @Override
        public ArrayList<HashMap<String, String>> doInBackground(Void... voidArr) {
            // Each row gets the keys id, name, subname, desc, read and bookmark. For example the
            // first page becomes id "0", and its read and bookmark values are turned into strings
            // with String.valueOf.
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
            for (int i = 0; i < this.items.size(); i++) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(i));
                hashMap.put("name", this.items.get(i).getName());
                hashMap.put("subname", this.items.get(i).getSubname());
                hashMap.put("desc", this.items.get(i).getDesc());
                hashMap.put("read", String.valueOf(this.items.get(i).getRead()));
                hashMap.put("bookmark", String.valueOf(this.items.get(i).getBookmark()));
                arrayList.add(hashMap);
            }
            return arrayList;
        }

        @Override
        public void onPostExecute(ArrayList<HashMap<String, String>> arrayList) {
            // Runs on the UI thread, so it is the first point where the dialog can be dismissed
            // and the ListView adapter set.
            this.progressDialog.dismiss();
            GBV_MainListview.this.adapter = new ItemListAdapter(GBV_MainListview.this, arrayList);
            GBV_MainListview.this.listView.setAdapter(GBV_MainListview.this.adapter);
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.setMessage("LOADING...");
            this.progressDialog.setIndeterminate(true);
            // The dialog is not cancelable, so the user stays blocked until onPostExecute
            // dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
