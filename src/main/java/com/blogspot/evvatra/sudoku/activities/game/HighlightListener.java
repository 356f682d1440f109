/*
 * Handles the sidebar's highlight radio group. Unless the sidebar is mid-refresh, it maps the
 * checked button to a HighlightMode, applies it to the game, stores it in highlightPref, redraws
 * the game and closes the drawer.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.widget.RadioGroup;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.HighlightMode;

class HighlightListener implements RadioGroup.OnCheckedChangeListener {

	final GameSidebar sidebar;
	final GameController game;

	HighlightListener(GameSidebar sidebar, GameController game) {
		this.sidebar = sidebar;
		this.game = game;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The guard keeps refresh's own check() calls from being saved back as a player choice.
		if (!sidebar.updating) {
			switch (checkedId) {
				case R.id.sidebar_highlight_none:
					game.setHighlightMode(HighlightMode.NONE);
					sidebar.highlightPref.set(group.getContext(), HighlightMode.NONE);
					break;
				case R.id.sidebar_highlight_normal:
					game.setHighlightMode(HighlightMode.NORMAL);
					sidebar.highlightPref.set(group.getContext(), HighlightMode.NORMAL);
					break;
				case R.id.sidebar_highlight_extra:
					game.setHighlightMode(HighlightMode.EXTRA);
					sidebar.highlightPref.set(group.getContext(), HighlightMode.EXTRA);
					break;
			}
			game.refresh();
			sidebar.closeDrawer();
		}
	}
}
