package com.blogspot.evvatra.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;

public class AboutDialog {
    private final static String TAG = AboutDialog.class.getSimpleName();

    /**
     * Shows the about dialog with the given message and icon. appId is passed to the listener.
     */
    public static void show(Context context, int messageId, String appId, int iconId) {
        AboutDialogListener listener = new AboutDialogListener(context, appId);
        android.support.v7.app.m dialog = new android.support.v7.app.n(context)
                .a(R.string.about_dialog_title)
                .c(messageId)
                .b(iconId)
                .b();
        // One listener handles both the positive and the negative button.
        dialog.a(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.dialog_button_vote), listener);
        dialog.a(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.dialog_button_close), listener);
        // The message view is looked up after show(), and LinkMovementMethod makes links in the
        // message clickable.
        dialog.show();
        ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
