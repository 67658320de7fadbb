/*
 * Intermediate screen reached from AllBtnActivity when its extra-screen flag is "1". It reads the
 * static AllBtnActivity.selectedOption to set its label and to choose where its main button leads
 * after an interstitial ad. A second button shares a bundled image and the app's store link
 * through the system chooser. The image is written to the external cache and exposed through a
 * FileProvider URI on API 23 and above. Back presses and resumes handle ads the same way as
 * AllBtnActivity.
 */
package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1;
import com.meldavia.gbapk.latestversion.gbdownload.GBV_StartActivity;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.File;
import java.io.FileOutputStream;

public class TwoBtnActivity extends AppCompatActivity {

    private LinearLayout firstButton, shareButton;
    private TextView selectionText;



    @Override
    public void onBackPressed() {

        // finish runs only from the ad callback, so the screen stays open until the interval
        // manager hands back control.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_btn);

        Globals.setupHeaderAnim(this,
                (RelativeLayout) findViewById(R.id.rl_anim_header),
                8);
        Globals.setupAnimLayouts(this,
                (RelativeLayout) findViewById(R.id.rl_anim1),
                (RelativeLayout) findViewById(R.id.rl_anim2),
                (RelativeLayout) findViewById(R.id.rl_anim3));

        AdManager.getInstance(this).showNativeLayout(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");

        firstButton = findViewById(R.id.btn1);
        ImageView selectIcon = findViewById(R.id.selectic);
        selectionText = findViewById(R.id.selecttext);

        shareButton = findViewById(R.id.shareBtn);


        // Any value other than 1 or 2, such as the initial 0, leaves the layout's default text in
        // place.
        if (AllBtnActivity.selectedOption ==1){

            selectionText.setText("Latest Version");
        }
        else  if (AllBtnActivity.selectedOption == 2){
            selectionText.setText("Video Downloader");
        }


        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(TwoBtnActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, TwoBtnActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {

                        // With selectedOption 0 neither branch matches, so the ad flow completes
                        // without opening a screen.
                        if (AllBtnActivity.selectedOption == 1) {
                            startActivity(new Intent(TwoBtnActivity.this, GBV_StartActivity.class));
                        } else if (AllBtnActivity.selectedOption == 2){
                            startActivity(new Intent(TwoBtnActivity.this, MainActivity1.class));
                        }
                    }
                }, "", AdManager.mainClickCount);

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });



    }

    private void shareImage() {

        Bitmap icon = BitmapFactory.decodeResource(TwoBtnActivity.this.getResources(), R.mipmap.ad_banner);
        // The file name is fixed, so each share overwrites the previous image.png in the app's
        // external cache.
        File file = new File(TwoBtnActivity.this.getExternalCacheDir() + "/" + "image.png");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // A write failure is rethrown unchecked, ending the click before any share intent is
            // sent.
            throw new RuntimeException(e);
        }
        // The text extra carries the Play Store details link for this app's own package name.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // From API 23 a content URI under authority packageName + ".provider" is used, and that
        // authority must match a provider declared in the manifest. Below 23 a plain file URI is
        // shared.
        if (Build.VERSION.SDK_INT >= 23) {
            // The URI is also stored in the shared static Globals.baseUri, replacing any earlier
            // value.
            Globals.baseUri = FileProvider.getUriForFile(TwoBtnActivity.this, getPackageName() + ".provider", file);
        } else {
            Globals.baseUri = Uri.fromFile(file);
        }
        share.putExtra(Intent.EXTRA_STREAM, Globals.baseUri);
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same preloading as AllBtnActivity: index 1 goes to AdManager, which serves the main
        // button, and index 2 goes to InterstitialManager, which serves the back press.
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }

}
