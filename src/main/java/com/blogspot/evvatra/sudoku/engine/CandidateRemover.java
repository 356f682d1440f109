/*
 * Visitor that strikes one candidate from each visited cell; fillCandidates uses it for the peers
 * of each filled cell.
 */
package com.blogspot.evvatra.sudoku.engine;

class CandidateRemover implements CellVisitor {
    final Board board;
    private final int candidate;

    CandidateRemover(Board board, int candidate) {
        this.board = board;
        this.candidate = candidate;
    }

    @Override
    public void visit(Cell cell) {
        cell.removeCandidate(candidate);
    }
}
