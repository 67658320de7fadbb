/*
 * Asks in a two-button dialog whether to open the system screen that lets this app draw over other
 * apps. The activity finishes on either answer, and right away when no question is needed.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils.DialogFactory;

public class DailogActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overlay permission exists only from API 23; below that, and when it is already granted,
        // no dialog is shown and the activity closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                DialogFactory.showDialog(DailogActivity.this, "Do you want to allow Quick Download this app over other applications", "Yes", "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String packagename = getPackageName();
                        // The package: URI opens the overlay setting for this app alone, and the
                        // activity finishes right after launching it.
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packagename)), 1000);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        finish();
                    }
                });
                // Returning keeps the activity open until a button is tapped; without it, the
                // finish() below would run before the user answers.
                return;
            }

        }
        finish();
    }


}
