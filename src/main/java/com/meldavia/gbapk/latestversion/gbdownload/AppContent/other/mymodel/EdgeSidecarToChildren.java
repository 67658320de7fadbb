package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel;

import java.util.List;

/**
 * The items of a carousel post.
 */
public class EdgeSidecarToChildren {
    /**
     * Null when the answer has no edges key, as Gson leaves absent fields unset.
     */
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
