/*
 * Handles a short tap on one digit key. With a different digit preselected for auto-put, the tap
 * only moves the preselection to this digit; otherwise it enters the digit into the selected cell
 * through GameController.enterValue.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.view.View;

import com.blogspot.evvatra.sudoku.engine.ProgressListener;

/**
 * Digit key click. When no digit is preselected, or this digit is, the digit is entered through
 * the controller.
 */
class DigitClickListener implements View.OnClickListener {
	final GameSidebar sidebar;
	final GameController game;
	final int digit;
	final GameActivity activity;
	final ProgressListener progressListener;

	DigitClickListener(GameSidebar sidebar, GameController game, int digit, GameActivity activity, ProgressListener progressListener) {
		this.sidebar = sidebar;
		this.game = game;
		this.digit = digit;
		this.activity = activity;
		this.progressListener = progressListener;
	}

	@Override
	public void onClick(View v) {
		// With another digit preselected, a click switches the preselection instead of entering
		if (game.getBoard().getSelectedValue() != null && game.getBoard().getSelectedValue() != digit) {
			// Example: with 3 preselected, tapping 5 makes 5 preselected and enters nothing; only
			// a later tap on 5 or on a cell enters it.
			game.getBoard().setSelectedValue(digit);
			game.refresh();
		} else {
			// Reached when nothing is preselected or this digit is; enterValue refreshes the
			// screen itself, so no refresh is needed here.
			game.enterValue(activity, digit, progressListener);
		}
	}
}
