/*
 * Routes toolbar up navigation to onBackPressed, so each subclass's own back handling also drives
 * the up arrow.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

public abstract class NavigableActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
