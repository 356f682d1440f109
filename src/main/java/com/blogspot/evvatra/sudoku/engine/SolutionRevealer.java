/*
 * Visitor that writes the solution into each writable cell and clears its candidates; read-only
 * cells are skipped, since setUserValue would reject them.
 */
package com.blogspot.evvatra.sudoku.engine;

class SolutionRevealer implements CellVisitor {
    final Board board;

    SolutionRevealer(Board board) {
        this.board = board;
    }

    @Override
    public void visit(Cell cell) {
        if (cell.isWritable()) {
            cell.clearCandidates();
            cell.setUserValue(cell.solution);
        }
    }
}
