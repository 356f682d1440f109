/*
 * Turns a click on its view into exitWithResult on the level activity, which closes it with result
 * code 203.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

class CloseLevelClickListener
    implements View.OnClickListener
{
    final SelectLevelActivity_ activity;
    CloseLevelClickListener(SelectLevelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitWithResult();
    }
}
