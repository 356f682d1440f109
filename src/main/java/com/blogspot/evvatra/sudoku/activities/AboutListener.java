/*
 * Click listener that forwards each click to the options activity's showAbout, which opens the
 * about dialog.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.view.View;

class AboutListener implements View.OnClickListener {
    private final OptionsActivity_ activity;

    AboutListener(OptionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAbout();
    }
}
