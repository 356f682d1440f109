/*
 * Forwards a click on the button inside a board item to that item's own selection check.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

class BoardButtonClickListener implements View.OnClickListener {
    final InflatedBoardButtonView boardView;
    BoardButtonClickListener(InflatedBoardButtonView boardView) {
        this.boardView = boardView;
    }

    @Override
    public void onClick(View view) {
        boardView.onSelected();
    }
}
