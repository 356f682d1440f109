/*
 * Places the digit in every unfilled cell whose only remaining candidate it is, scanning all cells
 * once.
 */
package com.blogspot.evvatra.sudoku.solver.strategy;

import com.blogspot.evvatra.sudoku.solver.CandidateGrid;
import com.blogspot.evvatra.sudoku.solver.Digit;
import com.blogspot.evvatra.sudoku.solver.Location;

public class NakedSingleStrategy {

    public void apply(final CandidateGrid grid, final Digit digit) {
        for (Location cell : Location.ALL) {
            if (grid.isFilled(cell)) {
                continue;
            }
            // Placements happen during the scan, so later cells see the grid after earlier
            // setValue calls.
            if (grid.hasOnlyCandidate(cell, digit)) {
                grid.setValue(cell, digit);
            }
        }
    }
}
