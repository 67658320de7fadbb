/*
 * Runs a callback once external storage may be written, and asks the user first when that
 * permission is not held. The callback waits in a field until the permission result arrives.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Screens that write downloads: they ask for storage access first.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * This request code marks the storage request's answer in onRequestPermissionsResult.
     */
    private static final int STORAGE_REQUEST = 201;
    private PermissionCallBack permissionCallBack;

    public interface PermissionCallBack {
        void permissionGranted();
    }

    /** Calls back at once when storage may be written, else after the user grants it. */
    public void getStoragePermission(PermissionCallBack callBack) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callBack.permissionGranted();
            return;
        }
        // Only one callback waits at a time, so a second call before the answer replaces the
        // first.
        permissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as not granted, as happens when the request is interrupted.
        if (requestCode == STORAGE_REQUEST && permissionCallBack != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionCallBack.permissionGranted();
        }
        // The callback is cleared after every result, including other requests' results and
        // refusals, so a later grant never runs an old callback.
        permissionCallBack = null;
    }
}
