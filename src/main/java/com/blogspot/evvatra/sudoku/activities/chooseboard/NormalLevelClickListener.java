/*
 * Turns a click on its view into selectNormal on the level activity, which opens board selection
 * for NORMAL.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

class NormalLevelClickListener
    implements View.OnClickListener
{
    final SelectLevelActivity_ activity;
    NormalLevelClickListener(SelectLevelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectNormal();
    }
}
