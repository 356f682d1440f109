/*
 * Visitor that sorts writable cells into two caller-owned lists, empty ones and filled ones that
 * differ from their solution, which giveHint draws from.
 */
package com.blogspot.evvatra.sudoku.engine;

import java.util.List;

class IncorrectCellCollector implements CellVisitor {
    final Board board;
    private final List emptyCells;
    private final List wrongCells;

    IncorrectCellCollector(Board board, List emptyCells, List wrongCells) {
        this.board = board;
        this.emptyCells = emptyCells;
        this.wrongCells = wrongCells;
    }

    @Override
    public void visit(Cell cell) {
        // Read-only cells are skipped, and a correctly filled cell goes into neither list.
        if (cell.isWritable()) {
            if (cell.getValue() == null) {
                emptyCells.add(cell);
            } else if (!cell.isCorrect()) {
                wrongCells.add(cell);
            }
        }
    }
}
