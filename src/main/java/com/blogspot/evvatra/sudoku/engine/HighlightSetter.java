/*
 * Visitor that copies one value, which may be null, onto every visited cell as its highlighted
 * value.
 */
package com.blogspot.evvatra.sudoku.engine;

class HighlightSetter implements CellVisitor {
    final Board board;
    private final Integer highlightValue;

    HighlightSetter(Board board, Integer highlightValue) {
        this.board = board;
        this.highlightValue = highlightValue;
    }

    @Override
    public void visit(Cell cell) {
        cell.setHighlightedValue(highlightValue);
    }
}
