/*
 * Home menu that opens one feature screen per tile. Every tile image uses this activity as its
 * click listener, and onClick maps the clicked view's id to a target activity. onCreate first asks
 * AssetCopier to load its assets; on an IOException it logs the error and the menu still appears.
 * It also handles the result of storage permission request 200, warning on denial and possibly
 * offering to ask again.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_MainActivity;

import database.AssetCopier;

import java.io.IOException;

public class GBV_Home_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shows a message with OK running the given listener. Cancel has no listener, so it only
     * dismisses the dialog.
     */
    private void showConfirmDialog(String str, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setPositiveButton("OK", onClickListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Finishes directly, with no interstitial as on the feature screens.
     */
    public void onBackPressed() {
        finish();
    }


    public void onClick(View view) {
        Intent intent;
        // Picks the target screen by tile id. Ids not listed return before startActivity, so such
        // clicks do nothing.
        switch (view.getId()) {
            case R.id.cd1:
                intent = new Intent(this, GBV_DirectChatActivity.class);
                break;
            case R.id.cd2:
                intent = new Intent(this, GBV_BlankMessActivity.class);
                break;
            case R.id.cd3:
                intent = new Intent(this, GBV_MessActivity.class);
                break;
            case R.id.cd5:
                intent = new Intent(this, GBV_W_MainActivity.class);
                break;
            case R.id.cd6:
                intent = new Intent(this, GBV_QuickReplyActivity.class);
                break;
            case R.id.cd7:
                intent = new Intent(this, GBV_TextToEmojiActivity.class);
                break;
            case R.id.cd8:
                intent = new Intent(this, GBV_TextReapeaterActivity.class);
                break;
            case R.id.cd9:
                intent = new Intent(this, GBV_CaptionStatusActivity.class);
                break;
            case R.id.cd11:
                intent = new Intent(this, GBV_WhatsAppUpdaterActivity.class);
                break;
            case R.id.cd12:
                intent = new Intent(this, GBV_SearchProfileActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.gbv_home_activity_main);
        AssetCopier assetCopier = new AssetCopier(this);
        try {
            // Runs before the listeners are set. If it throws an IOException, the tiles are still
            // wired up.
            assetCopier.loadAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.cd1)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd2)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd3)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd5)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd6)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd7)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd8)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd9)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd11)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd12)).setOnClickListener(this);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    @SuppressLint({"WrongConstant"})
    public void onRequestPermissionsResult(int i, String[] strArr, int[] grantResults) {
        // Request code 200 matches the re-request below. The results are read in that request's
        // order: write first, then read.
        if (i == 200 && grantResults.length > 0) {
            boolean firstGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean secondGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (!firstGranted || !secondGranted) {
                Toast.makeText(this, "Permission Denied, You cannot access Storage.", Toast.LENGTH_LONG).show();
                // The explanation dialog appears only on API 23+ and only when the system says a
                // rationale should be shown for read access. Otherwise the toast is the only
                // response, for example after the user chose not to be asked again.
                if (Build.VERSION.SDK_INT < 23 || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    return;
                }
                String str = "You need to allow access to both the permissions";
                showConfirmDialog(str, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // requestPermissions exists only from API 23, hence the version check
                        // inside the callback.
                        if (Build.VERSION.SDK_INT >= 23) {
                            String[] strArr = new String[2];
                            strArr[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                            strArr[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                            requestPermissions(strArr, 200);
                        }
                    }
                });
            }
        }
    }

    public void onResume() {
        super.onResume();
    }
}
