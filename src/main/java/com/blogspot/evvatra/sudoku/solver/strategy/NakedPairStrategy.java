/*
 * Applies the naked pair rule to every block, column and row. When two unfilled cells of a unit
 * hold the same two candidates and nothing else, those digits can be removed from the unit's other
 * cells. applyToUnit first counts how many cells in the unit allow each digit. It uses those
 * counts both to skip units with nothing to remove and to choose which of the pair's digits still
 * appear elsewhere.
 */
package com.blogspot.evvatra.sudoku.solver.strategy;

import com.blogspot.evvatra.sudoku.solver.Block;
import com.blogspot.evvatra.sudoku.solver.CandidateGrid;
import com.blogspot.evvatra.sudoku.solver.CandidateMasks;
import com.blogspot.evvatra.sudoku.solver.Column;
import com.blogspot.evvatra.sudoku.solver.Digit;
import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.sudoku.solver.Row;

public class NakedPairStrategy {

    public void apply(final CandidateGrid grid) {
        for (Block block : Block.BLOCKS) {
            applyToUnit(grid, block.cells);
        }

        for (Column column : Column.COLUMNS) {
            applyToUnit(grid, column.locations);
        }

        for (Row row : Row.ROWS) {
            applyToUnit(grid, row.locations);
        }
    }

    private void applyToUnit(final CandidateGrid grid, final Location[] unit) {
        // number of cells in the unit that allow each digit
        int[] numPossibles = new int[9];

        for (Location cell : unit) {
            for (Digit digit : Digit.DIGITS) {
                if (grid.hasCandidate(cell, digit)) {
                    numPossibles[digit.index]++;
                }
            }
        }

        int widespreadDigits = 0;
        for (int numPossible : numPossibles) {
            if (numPossible > 2) {
                widespreadDigits++;
            }
        }

        // Work only proceeds when some digit occurs in more than two cells of the unit, since only
        // such a digit has candidates left to remove.
        if (widespreadDigits >= 1) {
            for (int i = 0; i < unit.length; i++) {
                final Location location1 = unit[i];
                if (grid.isFilled(location1)) {
                    continue;
                }

                final int mask = grid.getMask(location1);
                // Only a cell with exactly two candidates can start a naked pair.
                if (CandidateMasks.countBits(mask) != 2) {
                    continue;
                }

                for (int j = i + 1; j < unit.length; j++) {
                    final Location location2 = unit[j];
                    if ((location1 == location2) || grid.isFilled(location2)) {
                        continue;
                    }

                    final int mask2 = grid.getMask(location2);
                    final int common = mask & mask2;
                    // Two masks with two bits each that share two bits are identical, for example
                    // both {4,8}.
                    if ((CandidateMasks.countBits(mask2) != 2)
                            || (CandidateMasks.countBits(common) != 2)) {
                        continue;
                    }

                    // found duplicate (target) cells
                    Digit d1 = null;
                    Digit d2 = null;
                    boolean found = false;
                    for (Digit candidate : CandidateMasks.candidatesFromMask(common)) {
                        // A count above two means the digit also sits outside the pair. A count of
                        // exactly two means it is confined to these two cells and has nothing to
                        // remove. Example: for a {4,8} pair where 4 appears in four cells and 8 in
                        // two, d1 is 4, d2 stays null, and only 4 is removed from the other cells.
                        if (numPossibles[candidate.index] > 2) {
                            if (d1 == null) {
                                d1 = candidate;
                                found = true;
                            } else if (d2 == null) {
                                d2 = candidate;
                            } else {
                                throw new IllegalStateException();
                            }
                        }
                    }

                    if (found) {
                        for (Location cell : unit) {
                            // Comparing by identity is enough because location1 and location2 are
                            // taken from this same unit array.
                            if ((cell != location1) && (cell != location2)) {
                                grid.removeCandidate(cell, d1);
                                if (d2 != null) {
                                    grid.removeCandidate(cell, d2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
