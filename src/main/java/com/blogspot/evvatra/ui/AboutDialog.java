/*
 * Shows a dialog with the given icon and message text and two buttons, vote and close, both
 * handled by one AboutDialogListener built from the context and app id.
 */
package com.blogspot.evvatra.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;

public class AboutDialog {
    private final static String TAG = AboutDialog.class.getSimpleName();

    public static void show(Context context, int iconId, String appId, int messageId) {
        AboutDialogListener listener = new AboutDialogListener(context, appId);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.about_dialog_title)
                .setIcon(iconId)
                .setMessage(messageId)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.dialog_button_vote), listener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.dialog_button_close), listener);
        // The message view exists only once the dialog is shown, so the link movement method is
        // set after show; it makes links in the message text clickable.
        dialog.show();
        ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
