/*
 * Turns a click on its view into selectHard on the level activity, which opens board selection for
 * HARD.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

class HardLevelClickListener
    implements View.OnClickListener
{
    final SelectLevelActivity_ activity;
    HardLevelClickListener(SelectLevelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectHard();
    }
}
