/*
 * Listens to the note mode switch. Changes made while GameSidebar.updating is set are ignored;
 * otherwise the checked state becomes the board's erasing flag.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.widget.CompoundButton;

/**
 * Serves the note switch and tag mode checkbox; it ignores changes made during refresh(),
 * otherwise sets erasing, refreshes, and closes the drawer.
 */
class NoteModeListener implements CompoundButton.OnCheckedChangeListener {

	final GameSidebar sidebar;
	final GameController game;

	NoteModeListener(GameSidebar sidebar, GameController game) {
		this.sidebar = sidebar;
		this.game = game;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!sidebar.updating) {
			// setErasing does not redraw, so refresh follows it before the drawer closes.
			game.setErasing(isChecked);
			game.refresh();
			sidebar.closeDrawer();
		}
	}
}
