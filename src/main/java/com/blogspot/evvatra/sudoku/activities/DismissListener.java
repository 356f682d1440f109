/*
 * Dialog button listener used by the rules dialog; clicking its button dismisses the dialog that
 * received the click.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final OptionsActivity activity;

    DismissListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
