/*
 * Serves the auto-put toggle in the game sidebar. It turns the board's preselected digit on or off
 * and mirrors the choice in the autoPutPref preference. Changes arriving while
 * GameSidebar.updating is set are ignored, so the sidebar can set the toggle from code without
 * changing the board.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.widget.CompoundButton;

import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.Cell;

/**
 * Switches the selected value on or off. It ignores changes made while the sidebar is updating, so
 * setting the toggle from code does not feed back into the board.
 */
class AutoPutListener implements CompoundButton.OnCheckedChangeListener {
    final GameSidebar controls;
    final GameController game;

    AutoPutListener(GameSidebar gameSidebar, GameController gameController) {
        this.controls = gameSidebar;
        this.game = gameController;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is never read: the action depends only on whether the board already has a
        // selected value, so the toggle and the board must stay in step or a tap does the opposite
        // of what the toggle shows.
        if (!controls.updating) {
            Board board = game.getBoard();

            // When switching on, it uses the selected cell's value, or 1 if there is none. The
            // preference stores the same value.
            if (board.getSelectedValue() == null) {

                // No selected cell means there is no value to copy, so it falls back to 1.
                if (board.getSelectedPosition() == null) {

                    board.setSelectedValue(1);
                    controls.autoPutPref.set(buttonView.getContext(), 1);
                } else {

                    Cell selectedCell = board
                            .getCell(board.getSelectedPosition());

                    Integer selectedValue = selectedCell
                            .getValue();

                    // Example: a selected cell holding 7 makes 7 the preselected digit and stores
                    // 7; an empty selected cell gives 1.
                    if (selectedValue == null) {

                        board.setSelectedValue(1);
                        controls.autoPutPref.set(buttonView.getContext(), 1);
                    } else {

                        board.setSelectedValue(selectedValue);
                        controls.autoPutPref.set(buttonView.getContext(), selectedValue);
                    }
                }
            } else {

                // When switching off, the preference stores 0 for no selected value.
                board.setSelectedValue(null);
                controls.autoPutPref.set(buttonView.getContext(), 0);
            }

            // Redraws the board and sidebar so the cells and keys show the new preselection, then
            // closes the drawer.
            game.redraw();
            controls.closeDrawer();
        }
    }
}
