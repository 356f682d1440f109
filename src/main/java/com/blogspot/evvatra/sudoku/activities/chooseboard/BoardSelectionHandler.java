/*
 * Ends board selection by setting result code 202, with the level and board number as extras, and
 * then closing the activity the adapter belongs to. The intent names the game activity as its
 * target.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.content.Intent;

import com.blogspot.evvatra.sudoku.activities.game.GameActivity_;
import com.blogspot.evvatra.sudoku.engine.Level;

class BoardSelectionHandler implements BoardSelectionCallback {

    final BoardAdapter adapter;

    BoardSelectionHandler(BoardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBoardSelected(Level level, int no) {
        adapter.activity.setResult(202, new Intent(
                adapter.getContext(), GameActivity_.class)
                .putExtra("level", level)
                .putExtra("board", no)
        );
        adapter.activity.finish();
    }

}
