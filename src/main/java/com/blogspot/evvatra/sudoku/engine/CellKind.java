package com.blogspot.evvatra.sudoku.engine;

/** Represents a cell's state */
public enum CellKind {

    /** User may enter a value into the cell. */
    WRITABLE,

    /** Comes pre-populated read-only */
    READ_ONLY

}
