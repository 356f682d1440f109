package com.blogspot.evvatra.sudoku.engine;

/** An exception thrown when the user attempts an action while no cell is selected */
public class NoSelectionException extends Exception {

}
