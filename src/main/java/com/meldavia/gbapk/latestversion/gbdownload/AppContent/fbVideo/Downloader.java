package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

import org.jsoup.Jsoup;

import java.io.IOException;

/**
 * Reads a page.
 */
public class Downloader {
    /** The body of the page at that link. */
    public static String download(String url) throws IOException {
        // ignoreContentType lets JSON and other non-HTML bodies through; network and HTTP failures
        // surface as IOException.
        return Jsoup.connect(url).ignoreContentType(true).execute().body();
    }
}
