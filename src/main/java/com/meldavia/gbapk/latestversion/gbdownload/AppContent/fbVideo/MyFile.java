/*
 * Mutable holder for a file's name and the link it comes from. Both are null until set.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

/**
 * A file to download: its name and link.
 */
public class MyFile {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
