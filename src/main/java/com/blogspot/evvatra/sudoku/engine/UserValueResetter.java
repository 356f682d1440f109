/*
 * Visitor that erases the player's value and candidates from writable cells, leaving given cells
 * untouched.
 */
package com.blogspot.evvatra.sudoku.engine;

class UserValueResetter implements CellVisitor {
    final Board board;

    UserValueResetter(Board board) {
        this.board = board;
    }

    @Override
    public void visit(Cell cell) {
        if (cell.isWritable()) {
            cell.clearUserValue();
            cell.clearCandidates();
        }
    }
}
