/*
 * Visitor that strikes one candidate from each cell it visits; enterValue passes it to the new
 * value's column, row and box.
 */
package com.blogspot.evvatra.sudoku.engine;

class CandidateEliminator implements CellVisitor {
    final Board board;
    private final int candidate;

    CandidateEliminator(Board board, int candidate) {
        this.board = board;
        this.candidate = candidate;
    }

    @Override
    public void visit(Cell cell) {
        cell.removeCandidate(candidate);
    }
}
