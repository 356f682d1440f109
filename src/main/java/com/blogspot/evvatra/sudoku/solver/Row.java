/*
 * Pre-builds the nine rows once at class load. Each row holds its shared Location instances from
 * left to right.
 */
package com.blogspot.evvatra.sudoku.solver;

public class Row {

    public static final Row[] ROWS = new Row[9];

    static {
        for (int i = 0; i < 9; i++) {
            ROWS[i] = new Row(i);
        }
    }

    public final Location[] locations = new Location[9];

    private Row(final int row) {
        for (int i = 0; i < 9; i++) {
            locations[i] = Location.of(row, i);
        }
    }

}
