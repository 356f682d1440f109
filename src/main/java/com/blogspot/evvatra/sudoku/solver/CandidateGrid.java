/*
 * Tracks which digits each cell can still hold, as a 9-bit mask per cell, plus which cells are
 * filled. setValue places a digit and strips it from the cell's row, column and box. When a Board
 * is attached, setValue also writes the digit into it. Solving strategies narrow the masks through
 * the remove, clear and replace methods. The solver then reads candidateCount, totalCandidates and
 * isSolved to detect progress, contradiction or completion. A filled cell keeps exactly its own
 * digit's bit, so it counts as one candidate.
 */
package com.blogspot.evvatra.sudoku.solver;

public class CandidateGrid {

    /**
     * Bit n is set when digit n is still possible. Bit 0 is never used.
     */
    private final int[][] candidateMasks = new int[9][9];
    private boolean[][] cellFilled = new boolean[9][9];
    /**
     * Caches, per digit index, that all nine copies are placed. It only ever flips from false to
     * true.
     */
    private boolean[] digitFilled = new boolean[9];

    /**
     * Stays null during construction, so the givens being replayed are not written back into the
     * board they came from.
     */
    private Board board;

    public CandidateGrid() {
        for (final Location location : Location.ALL) {
            for (final Digit digit : Digit.DIGITS) {
                addCandidate(location, digit);
            }
        }
    }

    public CandidateGrid(Board board) {
        // Starts with every digit possible in every cell, then applies each given from the board.
        this();

        for (final Location location : Location.ALL) {
            final Digit digit = board.getDigit(location);
            if (digit != null) this.setValue(location, digit);
        }

        this.board = board;
    }

    public void addCandidate(final Location location, final Digit digit) {
        candidateMasks[location.row][location.column] |= digit.mask;
    }

    public void removeCandidate(final Location location, final Digit digit) {
        clearCandidate(location.row, location.column, digit);
    }

    private void clearCandidate(final int row, final int column, final Digit digit) {
        candidateMasks[row][column] &= ~digit.mask;
    }

    private void clearCell(final Location location) {
        candidateMasks[location.row][location.column] = 0;
    }

    public boolean hasOnlyCandidate(Location location, Digit digit) {
        return (candidateMasks[location.row][location.column] == digit.mask);
    }

    public boolean hasCandidate(Location location, Digit digit) {
        return (candidateMasks[location.row][location.column] & digit.mask) != 0;
    }

    public boolean isSolved() {
        for (final Location location : Location.ALL) {
            if (!cellFilled[location.row][location.column]) return false;
        }
        return true;
    }

    /**
     * Returns 0 as soon as any cell has no candidates, which signals a contradiction. A fully
     * solved grid sums to 81, because each cell holds exactly its own digit.
     */
    public int totalCandidates() {
        int count = 0;
        for (final Location location : Location.ALL) {
            int candidates = CandidateMasks.countBits(location.valueIn(candidateMasks));
            if (candidates == 0) {
                return 0;
            }
            count += candidates;
        }
        return count;
    }

    public int candidateCount(Location location) {
        return CandidateMasks.countBits(location.valueIn(candidateMasks));
    }

    public Digit[] candidatesOf(Location location) {
        return CandidateMasks.candidatesFromMask(location.valueIn(candidateMasks));
    }

    public boolean isFilled(Location location) {
        return cellFilled[location.row][location.column];
    }

    public void setValue(final Location location, final Digit digit) {
        if (cellFilled[location.row][location.column]) return;
        for (int row = 0; row < 9; row++) {
            clearCandidate(row, location.column, digit);
        }

        for (int col = 0; col < 9; col++) {
            clearCandidate(location.row, col, digit);
        }

        final int boxFirstRow = location.row - (location.row % 3);
        final int boxFirstColumn = location.column - (location.column % 3);
        for (int row = boxFirstRow; row < boxFirstRow + 3; row++) {
            for (int col = boxFirstColumn; col < boxFirstColumn + 3; col++) {
                clearCandidate(row, col, digit);
            }
        }

        candidateMasks[location.row][location.column] = digit.mask;
        cellFilled[location.row][location.column] = true;
        if (board != null) {
            board.assign(location, digit.value);
        }
    }

    /**
     * Counts filled cells whose only candidate is this digit. The cached flag becomes true only
     * when exactly nine are found.
     */
    public boolean isDigitPlaced(final Digit digit) {
        if (!digitFilled[digit.index]) {
            int count = 0;
            for (final Location location : Location.ALL) {
                if (cellFilled[location.row][location.column] && hasOnlyCandidate(location, digit)) {
                    count++;
                }
            }
            digitFilled[digit.index] = (count == 9);
        }
        return digitFilled[digit.index];
    }

    /**
     * Clears the digit from every row of the column outside the inclusive range startRow..endRow.
     */
    public void clearColumnOutside(final int column, final int startRow, final int endRow, final Digit digit) {
        for (int row = 0; row < 9; row++) {
            if (row < startRow || row > endRow) {
                clearCandidate(row, column, digit);
            }
        }
    }

    public void clearRowOutside(final int row, final int startColumn, int endColumn, final Digit digit) {
        for (int col = 0; col < 9; col++) {
            if (col < startColumn || col > endColumn) {
                clearCandidate(row, col, digit);
            }
        }
    }

    public int countUnfilled() {
        int count = 0;
        for (Location location : Location.ALL) {
            if (!cellFilled[location.row][location.column]) count++;
        }
        return count;
    }

    public int getMask(Location location) {
        return candidateMasks[location.row][location.column];
    }

    /**
     * Overwrites the cell's mask so that only the two given digits remain.
     */
    public void replaceCandidates(Location location, Digit candidate1, Digit candidate2) {
        clearCell(location);
        addCandidate(location, candidate1);
        addCandidate(location, candidate2);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        for (final Location location : Location.ALL) {
            if (sb.length() > 0) {
                sb.append(",");
                // Each row after the first starts on a new line. Cells are comma-separated, and
                // each cell lists its candidate digits.
                if (location.index % 9 == 0) sb.append("\n");
            }
            for (final Digit digit : candidatesOf(location)) {
                sb.append(digit.value);
            }
        }
        return sb.toString();
    }

}
