package com.meldavia.gbapk.latestversion.gbdownload.AppContent.app;

/**
 * Where the statuses the downloader shows come from.
 */
public class Constants {
    /** WhatsApp's status folder, under the external storage. */
    public static final String WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
}
