/*
 * Pre-builds the nine columns once at class load. Each column holds its shared Location instances
 * from top to bottom.
 */
package com.blogspot.evvatra.sudoku.solver;

public class Column {

    public static final Column[] COLUMNS = new Column[9];

    static {
        for (int i = 0; i < 9; i++) {
            COLUMNS[i] = new Column(i);
        }
    }

    public final Location[] locations = new Location[9];

    private Column(final int col) {
        for (int i = 0; i < 9; i++) {
            locations[i] = Location.of(i, col);
        }
    }

}
