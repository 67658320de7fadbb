/*
 * Repeats a piece of text a chosen number of times and lets the user copy or share the result.
 * onClickG builds the output with TextRepeater.repeat, using the newline checkbox; onClickR clears
 * the inputs, checkbox and output; onclick copies the output or sends it to WhatsApp. All three
 * take a View, which is the signature for click handlers bound from a layout. Back presses finish
 * the screen only from inside an interstitial callback.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import util.TextRepeater;

public class GBV_TextReapeaterActivity extends AppCompatActivity {
    EditText dataInput;
    EditText limitInput;
    CheckBox newLineCheckBox;
    TextView outputView;

    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_TextReapeaterActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    /**
     * The two branches differ only in the fourth argument, which follows the newline checkbox; the
     * other flags and the empty string are passed as they stand.
     */
    public void onClickG(View view) {
        String str = "";
        try{
            if (this.newLineCheckBox.isChecked()) {
                // Integer.parseInt throws on an empty or non-numeric count. For example, a count
                // of "abc" goes to the catch, and the output keeps its previous text.
                this.outputView.setText(TextRepeater.repeat(this.dataInput.getText().toString(), Integer.parseInt(this.limitInput.getText().toString()), true, true, false, str));
            } else {
                this.outputView.setText(TextRepeater.repeat(this.dataInput.getText().toString(), Integer.parseInt(this.limitInput.getText().toString()), true, false, false, str));
            }
        }catch (Exception e){
            // Any exception from parsing or from repeat ends up here, so the user sees a single
            // generic toast.
            Toast.makeText(this, "Please Enter All Requirement", Toast.LENGTH_SHORT).show();
        }

    }

    public void onClickR(View view) {
        this.dataInput.setText("");
        this.limitInput.setText("");
        this.newLineCheckBox.setChecked(false);
        this.outputView.setText("");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_activity_textreapeater);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        PackageManager packageManager = getPackageManager();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_TextReapeaterActivity.this.onBackPressed();
            }
        });
        this.dataInput = (EditText) findViewById(R.id.editText_data);
        this.limitInput = (EditText) findViewById(R.id.editText_limit);
        this.newLineCheckBox = (CheckBox) findViewById(R.id.newLine);
        this.outputView = (TextView) findViewById(R.id.textView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }

    /**
     * str starts as the WhatsApp-missing message, and only the copy branch replaces it. A
     * successful share returns before the toast, and ids other than copy and share return with no
     * toast.
     */
    public void onclick(View view) {
        String str = "WhatsApp not Installed";
        if (view.getId() == R.id.button_copy) {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.outputView.getText());
            str = "Copied to clipboard";
        } else if (view.getId() != R.id.button_share) {
            return;
        } else {
            PackageManager packageManager = getPackageManager();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Throws NameNotFoundException when WhatsApp is not installed. The empty catch
                // then falls through to the toast with the default message.
                packageManager.getPackageInfo("com.whatsapp", 0);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, this.outputView.getText().toString());
                startActivity(Intent.createChooser(intent, "Share with"));
                return;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
