/*
 * Lets the user type a message and sends it to WhatsApp as a plain-text share. The send button
 * rejects empty input with a toast. Back presses finish the screen only from inside an
 * interstitial callback, and onResume preloads that interstitial.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class GBV_MessActivity extends AppCompatActivity {
    EditText messageInput;
    String message;

    /**
     * Sends str as EXTRA_TEXT in an ACTION_SEND intent pinned to the WhatsApp package and wrapped
     * in a chooser. If the package is not installed, a long toast is shown instead.
     */
    public void shareToWhatsApp(String str) {
        PackageManager packageManager = getPackageManager();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The package lookup runs before setPackage and startActivity, so a missing app throws
            // NameNotFoundException and reaches the catch before anything is launched.
            packageManager.getPackageInfo("com.whatsapp", 0);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_MessActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_activity_mess);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_MessActivity.this.onBackPressed();
            }
        });
        this.messageInput = (EditText) findViewById(R.id.edt_input);
        ((LinearLayout) findViewById(R.id.btn_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field stops here with a toast; any other text, including only spaces,
                // goes on to be shared.
                if (GBV_MessActivity.this.messageInput.getText().toString().equals("")) {
                    Toast.makeText(GBV_MessActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                    return;
                }
                GBV_MessActivity.this.message = GBV_MessActivity.this.messageInput.getText().toString();
                if (GBV_MessActivity.this.message != null && GBV_MessActivity.this.message.length() != 0) {
                    GBV_MessActivity.this.shareToWhatsApp(GBV_MessActivity.this.message);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the interstitial that onBackPressed shows, each time the screen returns to the
        // foreground.
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }
}
