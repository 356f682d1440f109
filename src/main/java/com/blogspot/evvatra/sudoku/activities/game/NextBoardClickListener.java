/*
 * Dialog button listener that dismisses the dialog before asking the win dialog owner to start the
 * next game.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.DialogInterface;

class NextBoardClickListener implements DialogInterface.OnClickListener {

    final WinDialog owner;


    NextBoardClickListener(WinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.owner.onNextGame();
    }

}
