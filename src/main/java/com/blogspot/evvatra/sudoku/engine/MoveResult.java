/*
 * Outcome of giveHint: ERROR flagged a wrong entry, and BLANK filled in an empty cell.
 */
package com.blogspot.evvatra.sudoku.engine;

public enum MoveResult {

    ERROR, BLANK

}
