/*
 * Gson model for one element of the "formats" array. It holds the media url and the format_id
 * string, and only format_id can be changed after parsing.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.HLS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Format {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("format_id")
    @Expose

    private String formatId;

    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public String getUrl() {
        return url;
    }

}
