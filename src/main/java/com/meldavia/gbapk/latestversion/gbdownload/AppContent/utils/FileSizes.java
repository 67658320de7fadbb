package com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils;

import android.content.Context;
import android.text.format.Formatter;

/**
 * File sizes as people read them.
 */
public class FileSizes {
    /** For example "2.4 MB"; a size below zero, which a server gives when it sends none, reads "Unknown size". */
    public static String getHumanReadableSize(long bytes, Context context) {
        // Zero bytes is a known size and is formatted, not shown as unknown.
        return bytes < 0 ? "Unknown size" : Formatter.formatShortFileSize(context, bytes);
    }
}
