package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel;

/**
 * Instagram's "?__a=1" answer for a post: graphql.shortcode_media.
 */
public class ResponseModel {
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        private ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /** The post: one picture or video, or a carousel of them. */
    public static class ShortcodeMedia extends Edge.Node {
        /**
         * Null when the answer has no such key.
         */
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }
}
