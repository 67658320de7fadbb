/*
 * Holds a video's quality label and URL as two public fields.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.entity;

public class VideoEntityJson {
    public String quality;
    public String url;
}
