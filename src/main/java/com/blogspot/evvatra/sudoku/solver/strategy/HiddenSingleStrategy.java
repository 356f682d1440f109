/*
 * Places one digit wherever it is a hidden single: the only cell in a row, then in a column, then
 * in a block, that still allows it. Each pass reads the grid as left by the setValue calls of the
 * earlier passes.
 */
package com.blogspot.evvatra.sudoku.solver.strategy;

import com.blogspot.evvatra.sudoku.solver.Block;
import com.blogspot.evvatra.sudoku.solver.CandidateGrid;
import com.blogspot.evvatra.sudoku.solver.Digit;
import com.blogspot.evvatra.sudoku.solver.Location;

public class HiddenSingleStrategy {

    public void apply(final CandidateGrid grid, final Digit digit) {
        for (int i = 0; i < 9; i++) {
            int numPossibles = 0;
            int column = -1;
            for (int j = 0; j < 9; j++) {
                // Location.of takes the row first, so here i walks rows and j walks columns; the
                // next loop swaps the arguments to walk columns.
                if (grid.hasCandidate(Location.of(i, j), digit)) {
                    numPossibles++;
                    column = j;
                }
            }

            // The -1 start value is never used, since a count of one means the loop has set
            // column.
            if (numPossibles == 1) {
                grid.setValue(Location.of(i, column), digit);
            }
        }

        for (int i = 0; i < 9; i++) {
            int numPossibles = 0;
            int row = -1;
            for (int j = 0; j < 9; j++) {
                if (grid.hasCandidate(Location.of(j, i), digit)) {
                    numPossibles++;
                    row = j;
                }
            }

            if (numPossibles == 1) {
                grid.setValue(Location.of(row, i), digit);
            }
        }

        for (Block block : Block.BLOCKS) {
            int numPossibles = 0;
            Location cell = null;
            for (Location next : block.cells) {
                if (grid.hasCandidate(next, digit)) {
                    numPossibles++;
                    cell = next;
                }
            }

            if (numPossibles == 1) {
                grid.setValue(cell, digit);
            }
        }
    }
}
