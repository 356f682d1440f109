/*
 * Turns a click on its view into selectVeasy on the level activity, which opens board selection
 * for VEASY.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

class VeasyLevelClickListener
    implements View.OnClickListener
{
    final SelectLevelActivity_ activity;
    VeasyLevelClickListener(SelectLevelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectVeasy();
    }
}
