/*
 * Receives the difficulty level and board number of the chosen board.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import com.blogspot.evvatra.sudoku.engine.Level;

interface BoardSelectionCallback {
    void onBoardSelected(Level level, int no);
}
