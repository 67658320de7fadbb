package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Which statuses were saved: each status file name against the name of its saved copy.
 */
public class DownloadRecords {
    private final SharedPreferences records;

    public DownloadRecords(Context context) {
        // A preferences file of its own. Keys are status file names and values are saved file
        // names.
        records = context.getSharedPreferences("status_downloads", Context.MODE_PRIVATE);
    }

    public void addRecord(String statusName, String savedName) {
        // Saving the same status again replaces the saved name of its earlier record.
        records.edit().putString(statusName, savedName).apply();
    }

    /** Whether the status of that name was saved. */
    public boolean isDownloaded(String statusName) {
        return records.contains(statusName);
    }

    /** Whether a record names this saved copy. */
    public boolean hasRecord(String savedName) {
        // Reads every record, so the cost grows with the number of saves.
        return records.getAll().containsValue(savedName);
    }

    /** Forgets the records of this saved copy, so its status can be saved again. */
    public void removeRecord(String savedName) {
        // Every status that points to this saved copy is forgotten, in one edit.
        SharedPreferences.Editor editor = records.edit();
        for (Map.Entry<String, ?> record : records.getAll().entrySet()) {
            if (savedName.equals(record.getValue())) {
                editor.remove(record.getKey());
            }
        }
        editor.apply();
    }
}
