/*
 * Sends a chat message to an arbitrary phone number through WhatsApp without saving a contact. The
 * country code picker is bound to the number field, so the full international number comes from
 * the picker. Tapping the chat button checks that both fields are non-empty, then checks that the
 * app is installed. It then opens an api.whatsapp.com send link limited to that package. When the
 * app is missing, a dialog offers its store page instead.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class GBV_DirectChatActivity extends AppCompatActivity {

    CountryCodePicker countryPicker;
    EditText numberInput;
    public EditText messageInput;
    LinearLayout chatButton;

    /**
     * Feature 1 removes the title bar. The -1/-2 layout sizes are match-parent width and
     * wrap-content height, and ColorDrawable(0) makes the window background transparent so only
     * the layout shows. The dialog's "inst" view opens the store listing and closes the dialog.
     */
    public void showWhatsAppDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView((int) R.layout.gbv_whtsapp_diloge);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.inst)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                dialog.cancel();
                dialog.dismiss();
            }
        });
    }

    private ImageView backButton;

    /**
     * finish runs only from the ad callback, so leaving waits for the interstitial manager.
     */
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            public void callbackCall() {
                GBV_DirectChatActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate( bundle);
        setContentView((int) R.layout.gbv_activity_directchat);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_DirectChatActivity.this.onBackPressed();
            }
        });
        this.chatButton = (LinearLayout) findViewById(R.id.btn_Chat);
        this.numberInput = (EditText) findViewById(R.id.etNum);
        this.messageInput = (EditText) findViewById(R.id.edt_input);
        this.countryPicker = (CountryCodePicker) findViewById(R.id.ccp);
        // Binding the field lets getFullNumber combine the selected country code with the digits
        // typed.
        this.countryPicker.registerCarrierNumberEditText(this.numberInput);
        this.chatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both checks compare raw text, so whitespace-only input passes validation.
                if (numberInput.getText().toString().equals("")) {
                    Toast.makeText(GBV_DirectChatActivity.this, "Please Enter number", Toast.LENGTH_SHORT).show();
                } else if (messageInput.getText().toString().equals("")) {
                    Toast.makeText(GBV_DirectChatActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                } else {
                    ApplicationInfo applicationInfo;
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is
                        // absent. The catch turns that into null, which means "not installed"
                        // below.
                        applicationInfo = getPackageManager().getApplicationInfo("com.whatsapp", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        applicationInfo = null;
                    }
                    if (applicationInfo == null) {
                        showWhatsAppDialog();
                        return;
                    }
                    // The message is URL-encoded so characters like spaces or "&" cannot break the
                    // query: "hi & bye" becomes "hi%20%26%20bye".
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + countryPicker.getFullNumber() + "&text=" + Uri.encode(messageInput.getText().toString())));
                    // Restricting the package makes the link open in that app instead of a browser
                    // or chooser.
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                }
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Preloads the interstitial that onBackPressed shows, so it may be ready when the user
        // leaves.
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }
}
