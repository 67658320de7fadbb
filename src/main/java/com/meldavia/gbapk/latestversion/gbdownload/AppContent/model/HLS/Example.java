/*
 * Top-level Gson model for a JSON response whose "info" object is parsed into an Info.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.HLS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Example {

    @SerializedName("info")
    @Expose
    private Info info;

    public Info getInfo() {
        return info;
    }
}
