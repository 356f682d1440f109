/*
 * Turns a click on its view into selectEasy on the level activity, which opens board selection for
 * EASY.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

class EasyLevelClickListener
    implements View.OnClickListener
{
    final SelectLevelActivity_ activity;
    EasyLevelClickListener(SelectLevelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectEasy();
    }
}
