/*
 * Click listener that forwards each click to the options activity's showRules, which opens the
 * cancelable rules dialog.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.view.View;

class RulesListener implements View.OnClickListener {
    private final OptionsActivity_ activity;

    RulesListener(OptionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRules();
    }
}
