/*
 * Visitor that removes the conflict flag from each cell, run before each new entry is checked.
 */
package com.blogspot.evvatra.sudoku.engine;

class ConflictClearer implements CellVisitor {
    final Board board;

    ConflictClearer(Board board) {
        this.board = board;
    }

    @Override
    public void visit(Cell cell) {
        cell.clearConflict();
    }
}
