/*
 * Visitor that raises each visited cell's highlight count by one, once per visit, including
 * repeated visits.
 */
package com.blogspot.evvatra.sudoku.engine;

class HighlightIncrementer implements CellVisitor {
    final Board board;

    HighlightIncrementer(Board board) {
        this.board = board;
    }

    @Override
    public void visit(Cell cell) {
        cell.incrementHighlightCount();
    }
}
