/*
 * Callback that Board's grid and peer walks apply to each cell, one at a time.
 */
package com.blogspot.evvatra.sudoku.engine;

interface CellVisitor {

    void visit(Cell c);

}
