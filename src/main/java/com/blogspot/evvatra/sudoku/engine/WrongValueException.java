package com.blogspot.evvatra.sudoku.engine;

/**
 * An exception thrown when the user enters a value that differs from the actual puzzle's solution.
 * Used for the TOTAL error checking mode.
 */
public class WrongValueException extends Exception {

}
