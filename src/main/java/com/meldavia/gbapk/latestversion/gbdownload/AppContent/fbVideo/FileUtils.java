/*
 * Static helpers for the download folder and file names, plus a lazily created singleton whose
 * constructor creates the Download/HDVideoDownloads folder on external storage when it is missing.
 * getInstance uses double-checked locking and keeps only the first context it is given.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

public class FileUtils
{
    private static FileUtils instance;
    private static Context mContext;
    /**
     * The folder MyCreationActivity scans for downloaded videos.
     */
    public static File RootDirectory=new File(Environment.getExternalStorageDirectory()+ "/Download/HDVideoDownloads");

    private FileUtils()
    {
        if (!RootDirectory.exists())
        {
            RootDirectory.mkdirs();
        }
    }

    public static boolean deleteFile(String filePath)
    {
        return new File(filePath).delete();
    }

    public static Date getFileLastModified(String fileName)
    {
        return new Date(new File(fileName).lastModified());
    }

    public static String getFileName(String fileName)
    {
        // Text before the last dot: "clip.v2.mp4" gives "clip.v2". A name without a dot makes
        // lastIndexOf return -1, and substring then throws.
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    public static String getFileType(String fileName)
    {
        // Text after the last dot: "clip.v2.mp4" gives "mp4"; with no dot the index becomes 0 and
        // the whole name is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    public static FileUtils getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (FileUtils.class)
            {
                if (instance == null)
                {
                    mContext = context;
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }

    public File[] getListVideo(File directory)
    {
        return new File(directory + "").listFiles();
    }
}
