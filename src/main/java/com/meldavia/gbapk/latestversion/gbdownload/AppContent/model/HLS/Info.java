/*
 * Gson model for the "info" object, holding a description and the list of Format entries. When the
 * JSON has no formats key, callers get null rather than an empty list.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.HLS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("formats")
    @Expose
    private List<Format> formats = null;

    public String getDescription() {
        return description;
    }

    public List<Format> getFormats() {
        return formats;
    }

}
