package com.blogspot.evvatra.sudoku.engine;

/** Auto Error Checking mode enum */
public enum ErrorCheckMode {

    /**
     * No collisions are detected. Cells that have same values in the same positions (column, row, box) are allowed.
     */
    NONE,

    /** Prevents any collisions. Cells with values that are the same as at least one cell are prohibited. */
    COLLISIONS,

    /** Prevents values to be incorrect. */
    TOTAL

}
