/*
 * Builds a bottom sheet in code with a title line, a size line and one Download button, and
 * reports through BSCallBack. A tap on Download calls onDownloadClicked with the shown title, then
 * dismisses the sheet.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet that offers one download.
 */
public class BSUtils {
    private final Activity activity;

    /**
     * onBsHidden fires on every dismissal, including the one a Download tap causes, so callers get
     * it after onDownloadClicked too.
     */
    public interface BSCallBack {
        void onBsHidden();

        /** @param title the title the sheet shows */
        void onDownloadClicked(String title);
    }

    public BSUtils(Activity activity) {
        this.activity = activity;
    }

    public void showSimpleSheet(String title, String size, BSCallBack callBack) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        content.setPadding(32, 32, 32, 32);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        TextView sizeView = new TextView(activity);
        sizeView.setText(size);
        Button download = new Button(activity);
        download.setText("Download");
        // The callback runs before dismiss, so onDownloadClicked always comes first for a tap.
        download.setOnClickListener(v -> {
            callBack.onDownloadClicked(title);
            sheet.dismiss();
        });
        content.addView(titleView);
        content.addView(sizeView);
        content.addView(download);
        sheet.setContentView(content);
        sheet.setOnDismissListener(dialog -> callBack.onBsHidden());
        sheet.show();
    }
}
