/*
 * One carousel item as a node that tells whether it is a video and gives its video link. The
 * fields use the JSON key names and have getters only.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel;

/**
 * One item of a carousel post.
 */
public class Edge {
    private Node node;

    public Node getNode() {
        return node;
    }

    public static class Node {
        private boolean is_video;
        private String video_url;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
