package com.blogspot.evvatra.sudoku.engine;

/** An exception thrown when the user attempts to modify a cell that is read-only */
public class ReadOnlyCellException extends Exception {

}
