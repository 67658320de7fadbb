package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel;

import java.util.List;

/**
 * The Twitter helper service's answer: the tweet's media, each a type ("image" or "video") and a
 * link.
 */
public class TwitterResponse {
    /**
     * Null when the answer has no "videos" key; each item's type tells picture from video.
     */
    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }

    public static class Video {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
