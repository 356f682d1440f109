/*
 * Visitor that marks each cell it visits as hinted; it is used for the selected cell's peers.
 */
package com.blogspot.evvatra.sudoku.engine;

class PeerHinter implements CellVisitor {
    final Board board;

    PeerHinter(Board board) {
        this.board = board;
    }

    @Override
    public void visit(Cell cell) {
        cell.markHinted();
    }
}
