/*
 * Answers the about dialog's buttons: the positive button opens the store page for appId, and any
 * other button dismisses the dialog.
 */
package com.blogspot.evvatra.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles both buttons of the about dialog: vote opens the app's store page, close dismisses.
 */
class AboutDialogListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String appId;

    AboutDialogListener(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button other than positive, including negative and neutral, only dismisses.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Any exception from the market link, such as no activity to handle it, falls through
            // to the web page.
            try {
                // The web store page opens when no app handles the market link.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
            } catch (Exception e) {
                // A failure here is not caught and reaches the caller.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
            }
        } else {
            dialog.dismiss();
        }
    }
}
