/*
 * Fills a country list from the bundled "CountryCodes.json" asset and refreshes a RecyclerView
 * adapter. onCreate must assign the adapter before calling loadCountries, because loadCountries
 * finishes with notifyDataSetChanged on it. Each array element becomes a CountryInfo holding its
 * "dial_code" and "name" strings.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CountryCodeAdapter;

import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import model.CountryInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBV_CountryCodeSelectionActivity extends AppCompatActivity {

    public CountryCodeAdapter adapter;
    /**
     * Appended to in file order by loadCountries. It is never cleared here, so calling
     * loadCountries again would add duplicates.
     */
    public ArrayList<CountryInfo> countries = new ArrayList<>();

    /**
     * The inner try skips only the element that fails, for example one lacking "dial_code", and
     * keeps the rest. The outer try covers parsing the whole array; when that fails the list is
     * left unchanged, but the adapter is still notified.
     */
    private void loadCountries() {
        try {
            JSONArray jSONArray = new JSONArray(readCountryCodesJson());
            for (int i = 0; i < jSONArray.length(); i++) {
                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    CountryInfo countryInfo = new CountryInfo();
                    countryInfo.setDialCode(jSONObject.getString("dial_code"));
                    countryInfo.setName(jSONObject.getString("name"));
                    countries.add(countryInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Reads the entire asset into a buffer sized by available() and decodes it as UTF-8. It
     * returns null when the asset cannot be opened or read.
     */
    public String readCountryCodesJson() {
        try {
            InputStream open = getAssets().open("CountryCodes.json");
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            return new String(bArr, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate( bundle);
        setContentView((int) R.layout.gbv_activity_country_code_selection);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_CountryCodeSelectionActivity.this.onBackPressed();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this);
        adapter = countryCodeAdapter;
        recyclerView.setAdapter(countryCodeAdapter);
        // Catches anything else escaping loadCountries, such as runtime exceptions, so the screen
        // still opens with whatever was loaded.
        try {
            loadCountries();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
