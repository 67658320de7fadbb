/*
 * Opens a WhatsApp chat with a number that need not be a saved contact. A CountryCodePicker is
 * linked to the number field, and the Chat button builds an api.whatsapp.com send link from the
 * full number and opens it with ACTION_VIEW. Back presses finish the screen only from inside an
 * interstitial callback, and onResume preloads that ad.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class GBV_SearchProfileActivity extends AppCompatActivity {
    LinearLayout chatButton;
    CountryCodePicker countryCodePicker;
    EditText numberInput;

    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_SearchProfileActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_activity_searchprofile);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_SearchProfileActivity.this.onBackPressed();
            }
        });
        this.chatButton = (LinearLayout) findViewById(R.id.btn_Chat);
        this.numberInput = (EditText) findViewById(R.id.etNum);
        this.countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);
        // Links the field to the picker so getFullNumber can combine the chosen country code with
        // the digits typed here.
        this.countryCodePicker.registerCarrierNumberEditText(this.numberInput);
        this.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; any other text is left for the picker to turn
                // into the full number.
                if (GBV_SearchProfileActivity.this.numberInput.getText().toString().equals("")) {
                    Toast.makeText(GBV_SearchProfileActivity.this, "Please Enter Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("https://api.whatsapp.com/send?phone=");
                // For country code 91 and number 9876543210 the link ends in "phone=919876543210".
                sb.append(GBV_SearchProfileActivity.this.countryCodePicker.getFullNumber());
                GBV_SearchProfileActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }
}
