/*
 * Holds the 9×9 grid of placed values, with 0 marking an empty cell. The solver reads and writes
 * it alongside a CandidateGrid. Branch selection and the dead-end check both combine this grid's
 * empty cells with that grid's candidate counts.
 */
package com.blogspot.evvatra.sudoku.solver;

public class Board {

    public final int[][] cells;

    public Board(final int[][] cells) {
        // Copies the input so that writes through assign or setValue never reach the caller's
        // array.
        this.cells = GridUtils.copyGrid(cells);
    }

    public void assign(final Location location, final int value) {
        setValue(location, value);
    }

    /**
     * Scans the cells in row-major order and keeps the empty cell with the strictly fewest
     * candidates, so ties go to the earliest cell. Returns null when no cell is empty.
     */
    public Location findBestCell(final CandidateGrid grid) {
        Location cellWithFewestCandidates = null;
        int numCandidates = Integer.MAX_VALUE;
        for (final Location location : Location.ALL) {
            if ((getValue(location) == 0) && (grid.candidateCount(location) < numCandidates)) {
                numCandidates = grid.candidateCount(location);
                cellWithFewestCandidates = location;
            }
        }
        return cellWithFewestCandidates;
    }

    /**
     * All empty cells have 1+ candidates left.
     */
    public boolean isConsistent(final CandidateGrid grid) {
        for (final Location position : Location.ALL) {
            if ((getValue(position) == 0) && (grid.candidateCount(position) == 0)) return false;
        }
        return true;
    }

    public int[][] copyCells() {
        return GridUtils.copyGrid(cells);
    }

    public Digit getDigit(final Location location) {
        final int value = cells[location.row][location.column];
        // An empty cell yields null because Digit.ofValue(0) would index position -1.
        return (value == 0) ? null : Digit.ofValue(value);
    }

    public int getValue(final Location location) {
        return cells[location.row][location.column];
    }

    public void setValue(final Location location, final int value) {
        cells[location.row][location.column] = value;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                sb.append((cells[row][col] == 0) ? " " : cells[row][col]);
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
