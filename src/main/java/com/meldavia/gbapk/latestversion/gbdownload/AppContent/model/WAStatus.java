package com.meldavia.gbapk.latestversion.gbdownload.AppContent.model;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A status file: a picture or a video, and where its downloaded copy goes.
 */
public class WAStatus implements Serializable {
    private final String filePath;
    private final String statusType;

    /**
     * @param statusType "image" or "video"
     */
    public WAStatus(String filePath, String statusType) {
        this.filePath = filePath;
        this.statusType = statusType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        // The last path segment, e.g. "/storage/.Statuses/a.jpg" gives "a.jpg".
        return new File(filePath).getName();
    }

    public String getStatusType() {
        return statusType;
    }

    /** The downloaded copy, in the downloads folder. */
    public String getDestPath() {
        // Named as the source file, so saving one status twice targets the same copy.
        return new File(FileUtils.RootDirectory, getFileName()).getPath();
    }
}
