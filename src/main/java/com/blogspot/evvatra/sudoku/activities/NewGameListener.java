/*
 * Click listener that forwards each click to the options activity's openSelectLevel, starting the
 * level picker for a result.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.view.View;

class NewGameListener implements View.OnClickListener {
    private final OptionsActivity_ activity;

    NewGameListener(OptionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSelectLevel();
    }
}
