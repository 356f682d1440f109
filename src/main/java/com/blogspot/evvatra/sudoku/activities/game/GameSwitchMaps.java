/*
 * Declares a package-private class with no fields or methods.
 */
package com.blogspot.evvatra.sudoku.activities.game;

class GameSwitchMaps {

}
