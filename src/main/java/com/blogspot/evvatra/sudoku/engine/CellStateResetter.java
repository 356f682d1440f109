/*
 * Visitor that clears the selection, hint, conflict, verified and touched flags and the highlight
 * count of each cell.
 */
package com.blogspot.evvatra.sudoku.engine;

class CellStateResetter implements CellVisitor {
    final Board board;

    CellStateResetter(Board board) {
        this.board = board;
    }

    @Override
    public void visit(Cell cell) {
        cell.reset();
    }
}
