/*
 * Click listener that forwards each click to the options activity's restartGame, relaunching the
 * game activity for a result.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.view.View;

class RestartListener implements View.OnClickListener {
    private final OptionsActivity_ activity;

    RestartListener(OptionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restartGame();
    }
}
