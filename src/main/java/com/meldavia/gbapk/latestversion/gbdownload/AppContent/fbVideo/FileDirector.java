/*
 * Runs the given builder's process during construction and keeps no reference to it.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

public class FileDirector {
    public FileDirector(FileBuilder fileBuilder) {
        fileBuilder.process();
    }
}
