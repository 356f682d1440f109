/*
 * Visitor that sets each cell's highlighted value to null, used when the mode is not EXTRA.
 */
package com.blogspot.evvatra.sudoku.engine;

class HighlightClearer implements CellVisitor {
    final Board board;

    HighlightClearer(Board board) {
        this.board = board;
    }

    @Override
    public void visit(Cell cell) {
        cell.setHighlightedValue(null);
    }
}
