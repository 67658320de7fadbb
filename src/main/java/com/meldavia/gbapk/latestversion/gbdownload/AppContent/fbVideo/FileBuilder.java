/*
 * Abstract step that fills a MyFile: process does the work and getFile returns the result.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

public abstract class FileBuilder {
    public abstract MyFile getFile();

    public abstract void process();
}
