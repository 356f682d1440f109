/*
 * Identifies a cell by row, column and row-major index. Location.of and Location.ofIndex hand out
 * the 81 shared instances from ALL, so the rest of the code can treat a cell as a single object.
 */
package com.blogspot.evvatra.sudoku.solver;

import java.io.Serializable;

public class Location implements Serializable {

    public static final Location[] ALL = new Location[9*9];

    static {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                ALL[row * 9 + col] = new Location(row, col);
            }
        }
    }

    public final int row;
    public final int column;

    public final int index;

    /**
     * The public constructor creates a fresh object rather than the shared one. Two equal cells
     * built this way are not the same reference, since equals is not overridden.
     */
    public Location(final int row, final int column) {
        this.row = row;
        this.column = column;
        this.index = row * 9 + column;
    }

    public static Location ofIndex(final int index) {
        return ALL[index];
    }

    public static Location of(final int row, final int column) {
        return ALL[row * 9 + column];
    }

    public int valueIn(final int[][] grid) {
        return grid[row][column];
    }

    @Override
    public String toString() {
        return "Loc[" + row + ", " + column + "]";
    }
}
