/*
 * Builds two fixed paths under the external storage root: an "Update Software" folder and a "temp"
 * folder inside it. It creates both when external storage is mounted and shows a long toast
 * otherwise.
 */
package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class FolderHelper {

    public static final String updateDirPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Update Software" + File.separator;
    public static final String tempDirPath = (updateDirPath + "temp" + File.separator);

    public static void createDirectories(Context context) {
        FolderHelper helper = new FolderHelper();
        if (helper.isSdCardAvailable()) {
            File file = new File(updateDirPath);
            if (!file.exists()) {
                // mkdir creates one level only, so the parent must exist before tempDirPath is
                // made. The boolean result is not checked.
                file.mkdir();
            }
            File file2 = new File(tempDirPath);
            if (!file2.exists()) {
                file2.mkdir();
            }
            return;
        }
        Toast.makeText(context, "ad_no SD Card", Toast.LENGTH_LONG).show();
    }


    public boolean isSdCardAvailable() {
        // The literal "mounted" equals Environment.MEDIA_MOUNTED. Read-only ("mounted_ro"),
        // removed and other states all return false.
        if (Environment.getExternalStorageState().equals("mounted")) {
            return true;
        }
        return false;
    }
}
