/*
 * Drawer row that, when clicked, casts the sidebar's activity to GameActivity, calls its prompt
 * method with the clicked view, and then closes the drawer.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.graphics.Typeface;
import android.view.View;

import com.blogspot.evvatra.ui.Value;
import com.blogspot.evvatra.ui.ViewBinder;
import com.blogspot.evvatra.sudoku.view.ActionButtonBinder;

class PromptButton extends ActionButtonBinder {

	final GameSidebar sidebar;

	PromptButton(GameSidebar sidebar, ViewBinder viewBinder, int buttonId, int textId, int iconId, Value<Typeface> defaultFont) {
		super(viewBinder, buttonId, textId, iconId, defaultFont);
		this.sidebar = sidebar;
	}

	@Override
	public void onClick(View v) {
		((GameActivity) sidebar.activity).prompt(v);
		sidebar.closeDrawer();
	}
}
