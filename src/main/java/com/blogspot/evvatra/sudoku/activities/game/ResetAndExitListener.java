/*
 * Close button for the non-standard win dialog: it resets the game through the controller, then
 * finishes the activity.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.DialogInterface;

class ResetAndExitListener implements DialogInterface.OnClickListener {

    final BoardSolvedListener listener;


    ResetAndExitListener(BoardSolvedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.activity.gameController.resetGame();
        this.listener.activity.finish();
    }

}
