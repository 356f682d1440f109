/*
 * Solves a Sudoku by alternating constraint propagation with depth-first branching. Each search
 * call builds a Board and an attached CandidateGrid from a grid copy. It then repeats the
 * strategies and a naked-single sweep until it hits a contradiction, a full solution, or a pass
 * that leaves the candidate total unchanged. When progress stalls, it branches on the empty cell
 * with the fewest candidates and recurses on a copied grid per candidate. Loop and fork counts are
 * carried down each path into its Solution.
 */
package com.blogspot.evvatra.sudoku.solver;

import com.blogspot.evvatra.logging.Logger;
import com.blogspot.evvatra.sudoku.solver.strategy.BoxLineReduction;
import com.blogspot.evvatra.sudoku.solver.strategy.HiddenPairStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.HiddenSingleStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.NakedPairStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.NakedSingleStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Solver {

    private final List<Solution> noSolutions;
    private final BoxLineReduction boxLineReduction;
    private final HiddenSingleStrategy hiddenSingles;
    private final NakedSingleStrategy nakedSingles;
    private final HiddenPairStrategy hiddenPairs;
    private final NakedPairStrategy nakedPairs;

    public Solver() {
        // A two-entry list of placeholder solutions with null grids, shared and read-only. Its
        // size matches the "more than one" condition that stopAt2 uses.
        noSolutions = Collections.unmodifiableList(Arrays.asList(
                new Solution(null, null, 0, 0),
                new Solution(null, null, 0, 0)));

        boxLineReduction = new BoxLineReduction();
        hiddenSingles = new HiddenSingleStrategy();
        nakedSingles = new NakedSingleStrategy();
        hiddenPairs = new HiddenPairStrategy();
        nakedPairs = new NakedPairStrategy();
    }

    public Solver(BoxLineReduction boxLineReduction,
                  HiddenSingleStrategy hiddenSingles,
                  NakedSingleStrategy nakedSingles,
                  HiddenPairStrategy hiddenPairs,
                  NakedPairStrategy nakedPairs) {

        noSolutions = Collections.unmodifiableList(Arrays.asList(
            new Solution(null, null, 0, 0),
            new Solution(null, null, 0, 0)));

        this.boxLineReduction = boxLineReduction;
        this.hiddenSingles = hiddenSingles;
        this.nakedSingles = nakedSingles;
        this.hiddenPairs = hiddenPairs;
        this.nakedPairs = nakedPairs;
    }

    public List<Solution> solve(final int[][] initialGrid, boolean stopAt2) {
        return search(initialGrid, 0, 0, stopAt2);
    }

    private List<Solution> search(final int[][] grid, final int initialLoops, final int initialForks, boolean stopAt2) {

        Logger.debug("solve START");

        final Board board = new Board(grid);
        final CandidateGrid candidateGrid = new CandidateGrid(board);

        int loops = initialLoops;
        int forks = initialForks;
        int lastTotalCandidates = candidateGrid.totalCandidates();

        // Only runs when at most 64 cells are empty, meaning at least 17 givens. Sparser grids
        // return noSolutions immediately.
        if (candidateGrid.countUnfilled() <= 64) {
            while (true) {

                for (final Digit digit : Digit.DIGITS) {
                    // Skips digits whose nine copies are all placed. A null strategy is skipped,
                    // so the five-argument constructor can disable any of them.
                    if (!candidateGrid.isDigitPlaced(digit)) {

                        if (boxLineReduction != null) boxLineReduction.apply(candidateGrid, digit);
                        if (hiddenSingles != null) hiddenSingles.apply(candidateGrid, digit);
                        if (nakedSingles != null) nakedSingles.apply(candidateGrid, digit);
                    }
                }

                if (hiddenPairs != null) hiddenPairs.apply(candidateGrid);
                if (nakedPairs != null) nakedPairs.apply(candidateGrid);

                // Places every unfilled cell left with a single candidate. setValue also writes
                // the digit into board. Once a cell is filled, its remaining digits fail the
                // isFilled check.
                for (final Location location : Location.ALL) {
                    for (final Digit digit : Digit.DIGITS) {
                        if (!candidateGrid.isFilled(location) && candidateGrid.hasOnlyCandidate(location, digit)) {
                            candidateGrid.setValue(location, digit);
                        }
                    }
                }

                Logger.trace(board);

                loops++;
                // Checked first: an empty cell with no candidates makes this branch a dead end.
                if (!board.isConsistent(candidateGrid)) {
                    Logger.debug("solve END: unsolvable");
                    return Collections.emptyList();

                } else if (candidateGrid.totalCandidates() == 81 && candidateGrid.isSolved()) {
                    Logger.debug("solve END: single solution");
                    return Collections.singletonList(new Solution(grid, board.cells, loops, forks));

                } else if (lastTotalCandidates == candidateGrid.totalCandidates()) {
                    break;
                }

                lastTotalCandidates = candidateGrid.totalCandidates();
            }

            // no further progress: branch on the cell with the fewest candidates
            final Location location = board.findBestCell(candidateGrid);
            final List<Solution> solutions = new ArrayList<>();
            // Each candidate gets its own grid copy with that digit written in. The recursive call
            // then replays the givens and propagates from scratch.
            for (final Digit digitToTry : candidateGrid.candidatesOf(location)) {
                final int[][] nextGrid = board.copyCells();
                nextGrid[location.row][location.column] = digitToTry.value;

                // Passes the current loop count and one more fork, so the totals accumulate along
                // each path.
                final List<Solution> solutions2 = search(nextGrid, loops, forks + 1, stopAt2);
                solutions.addAll(solutions2);

                // With stopAt2, the search stops as soon as two solutions are known, which is
                // enough to show the puzzle is not unique.
                if (stopAt2 && solutions.size() > 1) {
                    return solutions;
                }
            }

            Logger.debug("solve END: solutions " + solutions.size());
            return solutions;
        }

        return noSolutions;
    }

}
