package com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * The in-app browser's dialogs.
 */
public class DialogUtils {
    private final Activity activity;

    public interface DialogCallBack {
        void onPosButtonClicked(Bundle data);

        void onNegButtonClicked(Bundle data);
    }

    public DialogUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * A titled message; flag comes back in the callback's data under "flag". An empty negative
     * text shows no negative button.
     */
    public void showInfoDialog(String title, String message, String positiveText, String negativeText, String flag, DialogCallBack callBack) {
        // The same Bundle is handed to both callbacks.
        Bundle data = new Bundle();
        data.putString("flag", flag);
        // negativeText must not be null, because isEmpty is called on it.
        DialogFactory.showDialog(activity, title, message, positiveText, negativeText.isEmpty() ? null : negativeText,
                (dialog, which) -> callBack.onPosButtonClicked(data),
                (dialog, which) -> callBack.onNegButtonClicked(data));
    }

    /**
     * How to pick a video: at start-up the first hint, later the note that this page has no video
     * ready.
     */
    public void showNoVideoFound(DialogCallBack callBack, boolean atStart) {
        // The flag is empty and there is no negative button, so callers get only
        // onPosButtonClicked and cannot tell the two messages apart by flag.
        showInfoDialog(atStart ? "Download Videos" : "No Video Found",
                atStart ? "Play a video, wait for the download button to turn green, then tap it."
                        : "Play the video you want to save, then tap the download button.",
                "OK", "", "", callBack);
    }
}
