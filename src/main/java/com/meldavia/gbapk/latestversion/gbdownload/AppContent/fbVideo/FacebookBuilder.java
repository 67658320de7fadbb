/*
 * Resolves a page link to a downloadable video address by fetching the page and scanning its
 * anchors. process rewrites "www" to "m" in the link, fetches that page with Jsoup, names the file
 * after the link's last path segment plus ".mp4", and stores in MyFile the URL-decoded address
 * taken from "/video_redirect" hrefs. process must run, as FileDirector's constructor does, before
 * getFile holds a name or URL.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FacebookBuilder extends FileBuilder {
    private MyFile file = new MyFile();

    private String url;

    public FacebookBuilder(String link) {
        this.url = link;
    }

    public String cleanUrl() {
        if (this.url.contains("www")) {
            return this.url.replace("www", "m");
        }
        return this.url;
    }

    @Override
    public MyFile getFile() {
        return this.file;
    }

    /**
     * Last piece after splitting on "/"; a link ending in "/" still yields its last non-empty
     * segment, because String.split drops trailing empty strings.
     */
    public String getFileName() {
        ArrayList<String> linkArr = new ArrayList<>();
        for (String e : this.url.split("/")) {
            linkArr.add(e);
        }
        return linkArr.get(linkArr.size() - 1);
    }

    @Override
    public void process() {
        try {
            Downloader.download(cleanUrl());
            String SD = null;
            Document doc = null;
            try {
                doc = Jsoup.connect(cleanUrl()).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Elements links = doc.select("a");
            String fileName = getFileName();
            this.file.setName(fileName + ".mp4");
            Iterator<Element> it = links.iterator();
            while (it.hasNext()) {
                String qq = it.next().attr("href");
                Log.d("ELEMENT", qq);

                if (qq.startsWith("/video_redirect")) {
                    // The greedy regex takes text from the first "https%" to the last "&s";
                    // removing "&s" and URL-decoding turns the percent-encoded target back into a
                    // plain address.
                    Matcher qualityMatcher = Pattern.compile("https%(.*)&s").matcher(qq);
                    if (qualityMatcher.find()) {
                        try {
                            SD = URLDecoder.decode(qualityMatcher.group().replace("&s", ""), "UTF-8");
                        } catch (UnsupportedEncodingException e2) {
                            e2.printStackTrace();
                        }
                        System.out.println();
                    }
                }
                // Runs for every anchor, so the stored URL ends up as the last address decoded, or
                // null if no href matched.
                this.file.setUrl(SD);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
