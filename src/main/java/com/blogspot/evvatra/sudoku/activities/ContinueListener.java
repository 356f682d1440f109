/*
 * Click listener that forwards each click to the options activity's continueGame, resuming the
 * in-memory game.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.view.View;

class ContinueListener implements View.OnClickListener {
    private final OptionsActivity_ activity;

    ContinueListener(OptionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.continueGame();
    }
}
