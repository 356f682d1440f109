/*
 * Grid helpers for 9×9 integer arrays: a flat digit string and a row-by-row copy.
 */
package com.blogspot.evvatra.sudoku.solver;

import java.util.Arrays;

public class GridUtils {

    public static String toDigitString(final int[][] grid) {
        final StringBuilder sb = new StringBuilder();
        // Concatenates the rows in order, so a 9×9 grid gives 81 characters, with 0 for an empty
        // cell.
        for (final int[] row : grid) {
            for (final int num : row) {
                sb.append(num);
            }
        }
        return sb.toString();
    }

    public static int[][] copyGrid(int[][] original) {
        final int[][] copy = new int[9][9];
        for (int row = 0; row < 9; row++) {
            // Each row is copied to exactly nine entries. A shorter row is padded with zeros, and
            // the input must have at least nine rows.
            copy[row] = Arrays.copyOf(original[row], 9);
        }
        return copy;
    }

}
