package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * What sharing a status needs: whether the target app is installed, and a content URI for the file.
 */
public class IntentHelper {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for the basic package info only; a missing package throws and counts as
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority must equal the one the app declares for its FileProvider, package name
        // plus ".provider". A file outside the provider's configured paths makes getUriForFile
        // throw.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
