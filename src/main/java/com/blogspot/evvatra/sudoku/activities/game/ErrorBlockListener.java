/*
 * Reacts to a choice in the sidebar's error-check radio group. Unless the sidebar is mid-refresh,
 * it maps the checked button to an ErrorCheckMode, applies it to the game, saves it in
 * errorBlockPref, redraws the game and closes the drawer.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.widget.RadioGroup;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.ErrorCheckMode;

class ErrorBlockListener implements RadioGroup.OnCheckedChangeListener {

	final GameSidebar sidebar;
	final GameController game;

	ErrorBlockListener(GameSidebar sidebar, GameController game) {
		this.sidebar = sidebar;
		this.game = game;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!sidebar.updating) {
			switch (checkedId) {
				case R.id.sidebar_error_block_none:
					game.setErrorCheckMode(ErrorCheckMode.NONE);
					sidebar.errorBlockPref.set(group.getContext(), ErrorCheckMode.NONE);
					break;
				case R.id.sidebar_error_block_collision:
					game.setErrorCheckMode(ErrorCheckMode.COLLISIONS);
					sidebar.errorBlockPref.set(group.getContext(), ErrorCheckMode.COLLISIONS);
					break;
				case R.id.sidebar_error_block_total:
					game.setErrorCheckMode(ErrorCheckMode.TOTAL);
					sidebar.errorBlockPref.set(group.getContext(), ErrorCheckMode.TOTAL);
					break;
			}
			// Runs after any change, including an id that matches no case, so the game redraws
			// with whichever mode is currently set.
			game.refresh();
			sidebar.closeDrawer();
		}
	}
}
