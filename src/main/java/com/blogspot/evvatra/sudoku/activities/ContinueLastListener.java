/*
 * Click listener that holds the options activity and forwards every click to continueLastGame,
 * which resumes the stored game.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.view.View;

class ContinueLastListener implements View.OnClickListener {
    private final OptionsActivity_ activity;

    ContinueLastListener(OptionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.continueLastGame();
    }
}
