/*
 * Play-again button for the non-standard win dialog: it resets the game and cancels the dialog,
 * keeping the activity open.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.DialogInterface;

class ResetGameListener implements DialogInterface.OnClickListener {

    final BoardSolvedListener listener;


    ResetGameListener(BoardSolvedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.activity.gameController.resetGame();
        dialog.cancel();
    }

}
