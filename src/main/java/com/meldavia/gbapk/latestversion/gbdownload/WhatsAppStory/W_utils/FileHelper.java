package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the status saver: saved copies go into a folder under DCIM, named with the image or
 * video tag so the Saved tab finds them.
 */
public class FileHelper {

    /** A new picture file in the save folder. */
    public static File createOutputFile(Context context, String folder) {
        // Passing only the extension puts the dot at 0, so the name becomes the image tag, the
        // time and ".jpg".
        return createDestinationFile(context, folder, uniqueFileName(AppConstants.imageExtension));
    }

    /** The file of that name in the save folder, which is made when missing. */
    public static File createDestinationFile(Context context, String folder, String fileName) {
        // The folder is joined as a string, so it needs a slash at both ends, as downloadFolder
        // has.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + folder);
        // The result of mkdirs is not checked, so a folder that cannot be made shows up only when
        // the file is written.
        directory.mkdirs();
        return new File(directory, fileName);
    }

    /**
     * A new name for a saved copy of the named file: the video or image tag, the time, and the
     * file's extension.
     */
    public static String uniqueFileName(String originalName) {
        // A name without a dot gets the default image extension and the image tag.
        int dot = originalName.lastIndexOf('.');
        String extension = dot >= 0 ? originalName.substring(dot) : AppConstants.imageExtension;
        boolean video = extension.equalsIgnoreCase(AppConstants.videoExtension) || extension.equalsIgnoreCase(AppConstants.altVideoExtension);
        // The time is in milliseconds, so two names made in the same millisecond are equal.
        return (video ? AppConstants.videoTag : AppConstants.imageTag) + System.currentTimeMillis() + extension;
    }

    public static void copyFile(File source, File destination) throws IOException {
        // Both streams close even when the copy fails. An existing destination is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void deleteFile(File file) {
        // Whether the delete worked is not reported.
        file.delete();
    }
}
