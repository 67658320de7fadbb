package com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a yes and a no answer.
 */
public class DialogFactory {
    /**
     * The same dialog without a title.
     */
    public static AlertDialog showDialog(Activity activity, String message, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        return showDialog(activity, null, message, positiveText, negativeText, onPositive, onNegative);
    }

    /** The title is given to the builder, since a shown dialog without one has no title view. */
    public static AlertDialog showDialog(Activity activity, String title, String message, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        // Not cancelable, so back and outside taps do nothing, and only a button closes the
        // dialog. A null button text shows no button.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show();
    }
}
