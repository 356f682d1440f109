/*
 * Turns a click on its view into selectVhard on the level activity, which opens board selection
 * for VHARD.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

class VhardLevelClickListener
    implements View.OnClickListener
{
    final SelectLevelActivity_ activity;
    VhardLevelClickListener(SelectLevelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectVhard();
    }
}
