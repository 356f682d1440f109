/*
 * Finds hidden pairs in every block, column and row: two digits that each appear in exactly two
 * cells of a unit, both in the same two cells. Those two cells are then cut down to just the pair
 * via replaceCandidates. applyToUnit counts how many cells allow each digit and skips the unit
 * unless at least two digits have a count of two. It then compares each pair of unfilled cells by
 * the intersection of their candidate masks.
 */
package com.blogspot.evvatra.sudoku.solver.strategy;

import com.blogspot.evvatra.sudoku.solver.Block;
import com.blogspot.evvatra.sudoku.solver.CandidateGrid;
import com.blogspot.evvatra.sudoku.solver.CandidateMasks;
import com.blogspot.evvatra.sudoku.solver.Column;
import com.blogspot.evvatra.sudoku.solver.Digit;
import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.sudoku.solver.Row;

public class HiddenPairStrategy {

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
        final int[] numPossibles = new int[9];

        for (Location cell : unit) {
            final int mask = grid.getMask(cell);
            for (Digit digit : Digit.DIGITS) {
                if (CandidateMasks.containsCandidate(mask, digit)) {
                    numPossibles[digit.index]++;
                }
            }
        }

        int pairs = 0;
        for (int numPossible : numPossibles) {
            if (numPossible == 2) {
                pairs++;
            }
        }

        // With fewer than two digits of count two, no hidden pair can exist in the unit.
        if (pairs >= 2) {
            for (int i = 0; i < unit.length; i++) {
                final Location location1 = unit[i];
                if (grid.isFilled(location1)) {
                    continue;
                }

                final int mask1 = grid.getMask(location1);

                for (int j = i + 1; j < unit.length; j++) {
                    final Location location2 = unit[j];
                    if ((location1 == location2) || grid.isFilled(location2)) {
                        continue;
                    }

                    final int mask2 = grid.getMask(location2);
                    // A shared digit with a count of two lies in these two cells and nowhere else
                    // in the unit, which is what makes the pair hidden.
                    final int common = mask2 & mask1;
                    if (CandidateMasks.countBits(common) < 2) {
                        continue;
                    }

                    // found duplicate (target) cells
                    Digit d1 = null;
                    Digit d2 = null;
                    boolean found = false;
                    // Example: masks {3,5,7} and {3,5,7,9} share {3,5,7}. If only 3 and 5 have a
                    // count of two, d1 and d2 become 3 and 5, and both cells are reduced to {3,5}.
                    // A third digit of count two clears found, and the pair is skipped.
                    for (Digit candidate : CandidateMasks.candidatesFromMask(common)) {
                        if (numPossibles[candidate.index] == 2) {
                            if (d1 == null) {
                                d1 = candidate;
                            } else if (d2 == null) {
                                d2 = candidate;
                                found = true;
                            } else {
                                found = false;
                                break;
                            }
                        }
                    }

                    if (found) {
                        grid.replaceCandidates(location1, d1, d2);
                        grid.replaceCandidates(location2, d1, d2);
                    }
                }
            }
        }
    }
}
