/*
 * Wires the sidebar's exit button so a tap forwards to the game screen's exit handler and then
 * closes the drawer.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.view.View;

import com.blogspot.evvatra.sudoku.view.ActionButtonBinder;
import com.blogspot.evvatra.ui.ViewBinder;
import com.blogspot.evvatra.ui.Value;

class ExitButton extends ActionButtonBinder {

  final GameSidebar panel;

  ExitButton(GameSidebar panel, ViewBinder b, int buttonId, int titleId, int iconId, Value typefaceSource) {
    super(b, buttonId, titleId, iconId, typefaceSource);
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    ((GameActivity) panel.activity).exit(v);
    panel.closeDrawer();
  }
}
