/*
 * Handles a tap on one board cell, which is bound to its Location when the controller builds the
 * grid. Each tap selects that cell and, when auto-put holds a digit, enters it at once through
 * GameController.enterValue.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Activity;
import android.view.View;

import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.ProgressListener;
import com.blogspot.evvatra.sudoku.solver.Location;

/**
 * Cell tap: selects the cell and, when a digit is preselected (auto-put), enters that digit.
 */
class FieldClickListener implements View.OnClickListener {
    final GameController game;
    final Location location;
    final Activity activity;
    final ProgressListener progressListener;

    FieldClickListener(GameController game, Location location, Activity activity, ProgressListener progressListener) {
        this.game = game;
        this.location = location;
        this.activity = activity;
        this.progressListener = progressListener;
    }

    @Override
    public void onClick(View v) {
        Board board = game.getBoard();
        // Selection comes first so that enterValue acts on the tapped cell and not on the one
        // selected before.
        board.selectPosition(location);
        if (board.getSelectedValue() != null) {
            // enterValue refreshes the screen itself, so only the other branch needs its own
            // refresh.
            game.enterValue(activity, board.getSelectedValue(), progressListener);
        } else {
            // Only the selection changed; redrawing shows the new selected cell.
            game.refresh();
        }
    }
}
