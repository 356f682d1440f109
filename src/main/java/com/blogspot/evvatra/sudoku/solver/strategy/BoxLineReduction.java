/*
 * Runs one pass of box-line elimination for one digit over every block of the candidate grid. For
 * each block, findIntersection reports the absolute row and column to which the digit's candidates
 * are confined, with -1 where they span several rows or columns or are absent. apply places the
 * digit when both are confined. When only one is confined, it calls clearRowOutside or
 * clearColumnOutside with that row or column and the block's own three-cell span.
 */
package com.blogspot.evvatra.sudoku.solver.strategy;

import com.blogspot.evvatra.sudoku.solver.Block;
import com.blogspot.evvatra.sudoku.solver.CandidateGrid;
import com.blogspot.evvatra.sudoku.solver.Digit;
import com.blogspot.evvatra.sudoku.solver.Location;

/**
 * Pointing (Line-Box Interaction).
 */
public class BoxLineReduction {

    public void apply(final CandidateGrid grid, final Digit digit) {
        for (Block block : Block.BLOCKS) {
            final Location topLeft = block.cellGrid[0][0];
            final Location rowCol = findIntersection(grid, block, digit);

            // Both being confined means every candidate lies in one cell. For example, candidates
            // only at relative row 1, column 2 give topLeft.row + 1 and topLeft.column + 2, so
            // that cell takes the digit.
            if ((rowCol.row != -1) && (rowCol.column != -1)) {
                grid.setValue(rowCol, digit);
            } else if (rowCol.row != -1) {
                // The bounds passed are the three columns the block covers, topLeft.column to
                // topLeft.column + 2.
                grid.clearRowOutside(rowCol.row, topLeft.column, topLeft.column + 2, digit);
            } else if (rowCol.column != -1) {
                grid.clearColumnOutside(rowCol.column, topLeft.row, topLeft.row + 2, digit);
            }
        }
    }

    // Row and column inside the block to which the digit is confined, -1 where it is not confined.
    private Location findIntersection(CandidateGrid grid, Block block, Digit digit) {
        final boolean[] possibleRows = new boolean[3];
        final boolean[] possibleColumns = new boolean[3];
        final Location topLeft = block.cellGrid[0][0];

        for (Location cell : block.cells) {
            if (grid.hasCandidate(cell, digit)) {
                // Offsets from the top-left cell run from 0 to 2, which holds as long as every
                // block cell lies within three rows and columns of cellGrid[0][0].
                possibleRows[cell.row - topLeft.row] = true;
                possibleColumns[cell.column - topLeft.column] = true;
            }
        }

        final int row;
        // A row counts as confined only when exactly one of the three flags is set. With no flags
        // set, as in a block with no candidate for the digit, the result is also -1.
        if (possibleRows[0] && !possibleRows[1] && !possibleRows[2]) {
            row = topLeft.row;
        } else if (!possibleRows[0] && possibleRows[1] && !possibleRows[2]) {
            row = topLeft.row + 1;
        } else if (!possibleRows[0] && !possibleRows[1] && possibleRows[2]) {
            row = topLeft.row + 2;
        } else {
            row = -1;
        }

        final int column;
        if (possibleColumns[0] && !possibleColumns[1] && !possibleColumns[2]) {
            column = topLeft.column;
        } else if (!possibleColumns[0] && possibleColumns[1] && !possibleColumns[2]) {
            column = topLeft.column + 1;
        } else if (!possibleColumns[0] && !possibleColumns[1] && possibleColumns[2]) {
            column = topLeft.column + 2;
        } else {
            column = -1;
        }

        return new Location(row, column);
    }
}
