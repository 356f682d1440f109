/*
 * Click listener that forwards each click to the options activity's exitApp, moving the task to
 * the background.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.view.View;

class ExitListener implements View.OnClickListener {
    private final OptionsActivity_ activity;

    ExitListener(OptionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitApp();
    }
}
