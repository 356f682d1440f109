/*
 * Runs the Solver with all five strategies on whole grids and checks that it finds one, several or
 * no solutions. It then drives single strategies on a CandidateGrid, which starts with every digit
 * possible everywhere, and checks which candidates they remove. Candidates are trimmed so that the
 * deduction under test applies.
 */
package com.blogspot.evvatra.sudoku.solver;

import com.blogspot.evvatra.sudoku.solver.strategy.BoxLineReduction;
import com.blogspot.evvatra.sudoku.solver.strategy.HiddenPairStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.HiddenSingleStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.NakedPairStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.NakedSingleStrategy;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SolverTest {

    /** A valid full grid: each row shifted from the one above. */
    private static int[][] fullGrid() {
        // Each row starts three digits on from the row above, plus one more at each band of three
        // rows, so rows, columns and boxes all hold 1 to 9; e.g. row 4, column 4 gives (12 + 1 +
        // 4) % 9 + 1 = 9.
        int[][] grid = new int[9][9];
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                grid[row][column] = (row * 3 + row / 3 + column) % 9 + 1;
            }
        }
        return grid;
    }

    private static List<Solution> solve(int[][] grid) {
        return new Solver(new BoxLineReduction(), new HiddenSingleStrategy(), new NakedSingleStrategy(),
                new HiddenPairStrategy(), new NakedPairStrategy()).solve(grid, true);
    }

    @Test
    public void countsOneNoneOrSeveralSolutions() {
        int[][] full = fullGrid();
        int[][] oneGap = GridUtils.copyGrid(full);
        // The two gaps share no row, column or box, so the eight digits around each gap force it.
        oneGap[4][4] = 0;
        oneGap[7][2] = 0;
        List<Solution> one = solve(oneGap);
        assertEquals(1, one.size());
        for (int row = 0; row < 9; row++) {
            assertArrayEquals(full[row], one.get(0).grid[row]);
        }

        // digits 1 and 2 removed everywhere can trade places
        int[][] swappable = GridUtils.copyGrid(full);
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                if (swappable[row][column] <= 2) {
                    swappable[row][column] = 0;
                }
            }
        }
        // Once every 1 and 2 is cleared, the grid can be refilled as it was or with the two digits
        // swapped everywhere, so exactly two grids fit.
        assertEquals(2, solve(swappable).size());

        // (0,0) sees 1 to 8 in its row and 9 in its column
        int[][] dead = new int[9][9];
        for (int column = 1; column < 9; column++) {
            dead[0][column] = column;
            // Row 8 is row 0 shifted by one, so no column repeats, yet (0,0) has no digit left,
            // and no solution may be reported.
            dead[8][column] = column % 8 + 1;
        }
        dead[3][0] = 9;
        assertEquals(0, solve(dead).size());
    }

    @Test
    public void pointingDigitLeavesTheRestOfItsRow() {
        CandidateGrid grid = new CandidateGrid();
        Digit five = Digit.ofValue(5);
        for (Location cell : Block.BLOCKS[0].cells) {
            if (cell.row != 0) {
                // Only row 0 keeps 5 inside block 0, so that row of the block must hold 5, and 5
                // can be cleared from the row's other two blocks.
                grid.removeCandidate(cell, five);
            }
        }
        new BoxLineReduction().apply(grid, five);
        for (int column = 0; column < 9; column++) {
            assertEquals(column < 3, grid.hasCandidate(Location.of(0, column), five));
        }
        // A cell in row 1 outside block 0 is not on the pointed row, so it keeps its 5.
        assertTrue(grid.hasCandidate(Location.of(1, 5), five));
    }

    @Test
    public void nakedPairInAColumnLeavesTheRestOfTheColumn() {
        // rows 0 and 1 hold only 1 and 2; 3 and 4 fit rows 2 and 3 alone
        CandidateGrid grid = new CandidateGrid();
        for (int row = 0; row < 9; row++) {
            for (Digit digit : Digit.DIGITS) {
                // Rows 2 and 3 keep every digit, so they can lose 1 and 2 only through the pair in
                // rows 0 and 1.
                boolean keep = row < 2 ? digit.value <= 2 : row < 4 || (digit.value != 3 && digit.value != 4);
                if (!keep) {
                    grid.removeCandidate(Location.of(row, 0), digit);
                }
            }
        }
        new NakedPairStrategy().apply(grid);
        assertTrue(grid.hasCandidate(Location.of(0, 0), Digit.ofValue(1)));
        for (int row = 2; row < 9; row++) {
            assertFalse(grid.hasCandidate(Location.of(row, 0), Digit.ofValue(1)));
            assertFalse(grid.hasCandidate(Location.of(row, 0), Digit.ofValue(2)));
        }
    }

    @Test
    public void nakedPairLeavesTheRestOfTheRowWhichEverOfItsDigitsFitThere() {
        // row 0: columns 0 and 1 hold only 1 and 2; the rest holds every digit, then all but 1
        for (boolean oneFitsTheRest : new boolean[]{true, false}) {
            CandidateGrid grid = new CandidateGrid();
            for (int column = 0; column < 9; column++) {
                for (Digit digit : Digit.DIGITS) {
                    // Columns 0 and 1 keep only 1 and 2. In the second pass, 1 is already gone
                    // from columns 2 to 8, so only 2 is left to clear.
                    if (column < 2 ? digit.value > 2 : !oneFitsTheRest && digit.value == 1) {
                        grid.removeCandidate(Location.of(0, column), digit);
                    }
                }
            }
            new NakedPairStrategy().apply(grid);
            assertTrue(grid.hasCandidate(Location.of(0, 1), Digit.ofValue(2)));
            for (int column = 2; column < 9; column++) {
                assertFalse(grid.hasCandidate(Location.of(0, column), Digit.ofValue(1)));
                assertFalse(grid.hasCandidate(Location.of(0, column), Digit.ofValue(2)));
                // Digits outside the pair must stay.
                assertTrue(grid.hasCandidate(Location.of(0, column), Digit.ofValue(3)));
            }
        }
    }
}
