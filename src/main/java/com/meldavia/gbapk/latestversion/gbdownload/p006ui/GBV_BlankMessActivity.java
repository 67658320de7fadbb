package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.os.Bundle;
import android.view.View;

/**
 * Sends a blank message to WhatsApp the same way as GBV_MessActivity: the message is one
 * invisible Braille blank, which WhatsApp sends as a message where empty text is refused.
 */
public class GBV_BlankMessActivity extends GBV_MessActivity {
    static final String BLANK = "\u2800";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate, which the field is used after.
        this.messageInput.setText(BLANK);
        // Hidden, so the user cannot edit the blank away.
        this.messageInput.setVisibility(View.GONE);
    }
}
