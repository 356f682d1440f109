/*
 * Dialog button listener that dismisses the dialog before asking the win dialog owner to replay
 * the same board.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.DialogInterface;

class ReplayClickListener implements DialogInterface.OnClickListener {

    final WinDialog owner;


    ReplayClickListener(WinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.owner.onPlayAgain();
    }

}
