/*
 * Handles a long press on a digit key and cycles the auto-put preselection from the current board
 * state: none, then this digit, then none again. Only the first selection shows a toast.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.view.View;

import com.blogspot.evvatra.ui.ToastUtils;
import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.Board;

/**
 * A long press cycles the preselection: with none set it selects this digit and shows a toast,
 * another digit switches silently, and the same digit clears it.
 */
class DigitLongClickListener implements View.OnLongClickListener {
	final GameSidebar sidebar;
	final GameController game;
	final int digit;
	final GameActivity activity;

	DigitLongClickListener(GameSidebar sidebar, GameController game, int digit, GameActivity activity) {
		this.sidebar = sidebar;
		this.game = game;
		this.digit = digit;
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// The board is read from the controller on each press because undo and redo replace the
		// controller's Board object.
		Board board = game.getBoard();
		if (board.getSelectedValue() == null) {
			board.setSelectedValue(digit);
			ToastUtils.show(activity, R.string.keyboard_auto_set);
		} else if (board.getSelectedValue() != digit) {
			board.setSelectedValue(digit);
		} else {
			// Example: with 4 preselected, a long press on 4 clears it, while a long press on 6
			// moves it to 6.
			board.setSelectedValue(null);
		}
		// Redraws every cell and the sidebar from the board so the keys show the new preselection.
		game.refresh();
		// Returning true consumes the long press, so no click is delivered after it.
		return true;
	}
}
