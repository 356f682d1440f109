/*
 * Holds the 9x9 grid of Cell objects along with the player's current settings and a ScoreKeeper,
 * and applies the player's actions to them. Actions such as enterValue, clearSelectedCell and
 * giveHint change cells and then call selectPosition. That call wipes the display flags of all
 * cells and rebuilds the selection, peer hints, same-value highlights and highlight counts from
 * the current modes. Whole-grid work is done by handing small CellVisitor objects to forEachCell,
 * or to forEachRelatedCell, which walks one cell's column, row and 3x3 box. Score events go to the
 * ScoreKeeper as they happen, and the ProgressListener gets the computed score whenever a call
 * leaves every cell correct.
 */
package com.blogspot.evvatra.sudoku.engine;

import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.sudoku.solver.Solution;
import com.blogspot.evvatra.sudoku.solver.Solver;
import com.blogspot.evvatra.sudoku.solver.strategy.BoxLineReduction;
import com.blogspot.evvatra.sudoku.solver.strategy.HiddenPairStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.HiddenSingleStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.NakedPairStrategy;
import com.blogspot.evvatra.sudoku.solver.strategy.NakedSingleStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Represents the <i>projection</i> of the Solution grid on the user's screen. Contains the state of each cell
 * (user entered value, candidates, etc.), as well as the state of the game (selection, time elapsed, game level, and
 * other bits of user selected stuff, like whether Auto Error Checking is turned on, or the number pad set: Numbers vs
 * Pencil Marks.
 */
public class Board implements Serializable {

    /**
     * Rows and columns are indexed 0 to 8, while cell values and candidates run from 1 to 9.
     */
    private static final int CELLS_PER_SIDE = 9;

    public final GameType gameType;
    public final Level puzzle;
    /**
     * Boxed so that it can be null, which the player-entered constructor sets.
     */
    public final Integer puzzleNumber;
    private final Cell[][] cells;

    /**
     * Number-pad choice of the player; keepSettings carries it over to a board restored by undo or
     * redo.
     */
    private Integer selectedValue;
    /**
     * When true, enterValue toggles a pencil-mark candidate instead of storing a value.
     */
    private boolean erasing = false;
    private HighlightMode highlightMode = HighlightMode.NORMAL;
    private ErrorCheckMode errorCheckMode = ErrorCheckMode.NONE;
    /**
     * Null while nothing is selected; requireWritableSelection then throws NoSelectionException.
     */
    private Location selectedPosition;
    private final ScoreKeeper scoreKeeper;
    /**
     * True while the player is still typing in a puzzle; switchToGameMode sets it to false once
     * the grid has exactly one solution.
     */
    private boolean userEntered = false;

    public Board(Level puzzle, int puzzleNumber, Cell[][] cells, ScoreKeeper scoreKeeper) {
        this.gameType = GameType.STANDARD;
        this.cells = cells;
        this.puzzle = puzzle;
        this.puzzleNumber = puzzleNumber;
        this.scoreKeeper = scoreKeeper;
    }

    /**
     * Board for a grid typed in by the player, with no puzzle level or number.
     */
    public Board(Cell[][] cells, ScoreKeeper scoreKeeper, boolean userEntered) {
        this.gameType = GameType.USER_ENTERED;
        this.cells = cells;
        this.puzzle = null;
        this.puzzleNumber = null;
        this.scoreKeeper = scoreKeeper;
        this.userEntered = userEntered;
    }

    public void setSelectedValue(Integer selectedValue) {
        this.selectedValue = selectedValue;
    }

    public Integer getSelectedValue() {
        return selectedValue;
    }

    public boolean isErasing() {
        return erasing;
    }

    public void setErasing(boolean erasing) {
        this.erasing = erasing;
    }

    public HighlightMode getHighlightMode() {
        return highlightMode;
    }

    public void setHighlightMode(HighlightMode highlightMode) {
        // A selected cell is redrawn at once so that the new highlighting shows without another
        // click.
        this.highlightMode = highlightMode;
        if (selectedPosition != null) {
            selectPosition(selectedPosition);
        }
    }

    /**
     * Takes over the player's settings from the board that this one replaces, so that undo and
     * redo put back moves only. The selection is drawn again only when the highlighting changes.
     */
    public void keepSettings(Board current) {
        selectedValue = current.selectedValue;
        erasing = current.erasing;
        errorCheckMode = current.errorCheckMode;
        if (highlightMode != current.highlightMode) {
            setHighlightMode(current.highlightMode);
        }
    }

    public ErrorCheckMode getErrorCheckMode() {
        return errorCheckMode;
    }

    public void setErrorCheckMode(ErrorCheckMode errorCheckMode) {
        // Redraws the selection, as setHighlightMode does, so that flags match the new mode.
        this.errorCheckMode = errorCheckMode;
        if (selectedPosition != null) {
            selectPosition(selectedPosition);
        }
    }

    public Location getSelectedPosition() {
        return selectedPosition;
    }

    public void selectPosition(Location location) {
        // Must run first: it clears the selected, hinted, conflict, verified and touched flags and
        // the highlight counts on all 81 cells, and it also sets selectedPosition to null, so the
        // assignment has to follow it.
        resetCellStates();

        this.selectedPosition = location;
        Cell selectedCell = getCell(location);
        selectedCell.select();

        if (highlightMode != HighlightMode.NONE) {
            // The selected cell is itself in its row, column and box, so it is marked hinted too.
            forEachRelatedCell(location, new PeerHinter(this));
        }
        if (highlightMode == HighlightMode.EXTRA) {
            Integer value = selectedCell.getValue();
            // In EXTRA mode each call on a filled cell counts one highlight against the score,
            // including the redraws made by the mode setters, enterValue and giveHint.
            if (value != null) {
                scoreKeeper.countHighlight();
                // The set includes the selected cell itself. Each match is flagged as a conflict,
                // and its own count and its peers' counts are raised. A peer on the same line
                // inside a match's box is visited twice, so it gains 2.
                for (Cell other : findCellsWithValue(value)) {
                    other.markConflict();
                    other.incrementHighlightCount();
                    forEachRelatedCell(other.position, new HighlightIncrementer(this));
                }
            }
            // Every cell gets the selected value, or null when the selected cell is empty.
            forEachCell(new HighlightSetter(this, value));
        } else {
            forEachCell(new HighlightClearer(this));
        }

    }

    private Set<Cell> findCellsWithValue(Integer value) {
        Set<Cell> others = new HashSet<Cell>();
        forEachCell(new ValueMatchCollector(this, value, others));
        return others;
    }

    /**
     * Visits the whole column, then the whole row, then the 3x3 box. The cell at the location is
     * visited three times, and box cells that share its row or column are visited twice. Visitors
     * that count, such as HighlightIncrementer, see each of those visits.
     */
    private void forEachRelatedCell(Location selection, CellVisitor visitor) {
        // column and row
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            Cell vertical = cellAt(i, selection.column);
            visitor.visit(vertical);
        }
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            Cell horizontal = cellAt(selection.row, i);
            visitor.visit(horizontal);
        }

        int dim = 3;
        // Rounds down to the box's first row and column; for row 4, column 7 this gives 4 - 1 = 3
        // and 7 - 1 = 6, so rows 3 to 5 and columns 6 to 8.
        int baseX = selection.row - (selection.row % dim);
        int baseY = selection.column - (selection.column % dim);

        for (int i = baseX; i < baseX + dim; i++) {
            for (int j = baseY; j < baseY + dim; j++) {
                visitor.visit(cellAt(i, j));
            }
        }
    }

    public void clearAllCandidates() {
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            for (int j = 0; j < CELLS_PER_SIDE; j++) {
                cellAt(i, j).clearCandidates();
            }
        }
    }

    /**
     * Rebuilds pencil marks from scratch. Every empty cell first gets all nine candidates, and
     * each value shown anywhere then strikes itself from its peers. Existing candidates are only
     * added to, so earlier marks are not cleared beforehand.
     */
    public void fillCandidates() {
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            for (int j = 0; j < CELLS_PER_SIDE; j++) {
                Cell cell = cellAt(i, j);
                if (cell.getValue() == null) {
                    for (int k = 1; k <= 9; k++) {
                        cell.addCandidate(k);
                    }
                }
            }
        }

        // remove based on other cells
        for (int i = 1; i <= 9; i++) {
            for (Cell cell : findCellsWithValue(i)) {
                forEachRelatedCell(cell.position, new CandidateRemover(this, i));
            }
        }

    }

    private void resetCellStates() {
        selectedPosition = null;

        forEachCell(new CellStateResetter(this));
    }

    /**
     * Shared guard for the editing actions. It checks selection before writability, so with no
     * selection the caller gets NoSelectionException.
     */
    private Cell requireWritableSelection() throws ReadOnlyCellException, NoSelectionException {
        if (selectedPosition == null) {
            throw new NoSelectionException();
        }
        Cell selected = getCell(selectedPosition);
        if (!selected.isWritable()) {
            throw new ReadOnlyCellException();
        }
        return selected;
    }

    /**
     * Returns true when a value or candidate changed, and false when COLLISIONS mode found a
     * clash; in that case the value is not stored and the clashing cells are flagged instead.
     */
    public boolean enterValue(int value, ProgressListener progressListener)
            throws WrongValueException, ReadOnlyCellException, NoSelectionException {

        Cell selected = requireWritableSelection();
        // Conflict marks from the previous entry are cleared before this entry is checked.
        clearConflicts();
        Set<Location> conflicts = new HashSet<Location>();
        boolean candidateChanged = false;

        if (!erasing) {

            if (errorCheckMode == ErrorCheckMode.COLLISIONS) {
                scoreKeeper.countCollisionCheck();
                // The three passes fill one set, so a cell reached by more than one pass is kept
                // once.
                collectColumnConflicts(selectedPosition, value, conflicts);
                collectRowConflicts(selectedPosition, value, conflicts);
                collectBoxConflicts(selectedPosition, value, conflicts);
            }

            if (conflicts.isEmpty()) {
                // TOTAL checking is skipped for cells whose solution is 0. A wrong value is
                // counted and thrown before the cell changes, but after clearConflicts has already
                // run.
                if (errorCheckMode == ErrorCheckMode.TOTAL && selected.solution != 0) {
                    if (selected.solution != value) {
                        scoreKeeper.countWrongEntry();
                        throw new WrongValueException();
                    }
                }
                selected.setUserValue(value);
                selected.clearCandidates();
                // Strikes the new value from the candidates of every cell in its column, row and
                // box.
                forEachRelatedCell(selected.position, new CandidateEliminator(this, value));
                candidateChanged = true;
            }
        } else {
            // Erasing always drops the entered value and flips one pencil mark: if candidate 4 is
            // present it is removed, otherwise it is added.
            scoreKeeper.countErase();
            selected.clearUserValue();
            if (selected.hasCandidate(value)) {
                selected.removeCandidate(value);
            } else {
                selected.addCandidate(value);
            }
            candidateChanged = true;
        }

        // The listener is told every time this call leaves all cells correct.
        if (isSolved()) {
            progressListener.update(scoreKeeper.computeScore());
        }

        // Redraws highlights for the changed cell; this also resets every conflict flag.
        selectPosition(selectedPosition);

        // Conflict flags are set only after the redraw, because the reset inside selectPosition
        // would erase them.
        for (Location location : conflicts) {
            getCell(location).markConflict();
        }

        return candidateChanged;
    }

    private void clearConflicts() {
        forEachCell(new ConflictClearer(this));
    }

    public void clearSelectedCell() throws ReadOnlyCellException, NoSelectionException {
        // Clears both the value and the pencil marks, and records nothing in the score.
        Cell selected = requireWritableSelection();
        selected.clearUserValue();
        selected.clearCandidates();
        selectPosition(selected.position);
    }

    /**
     * The raw Set takes Location objects; the selected cell's own row is skipped, so its current
     * value never counts against itself.
     */
    private void collectColumnConflicts(Location location, int value, Set conflicts) {
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            // vertical conflicts
            if (i != location.row) {
                Cell other = cellAt(i, location.column);
                if (other.getValue() != null && other.getValue() == value) {
                    conflicts.add(Location.of(i, location.column));
                }
            }
        }
    }

    private void collectRowConflicts(Location location, int value, Set conflicts) {
        for (int j = 0; j < CELLS_PER_SIDE; j++) {
            // horizontal conflicts
            if (j != location.column) {
                Cell other = cellAt(location.row, j);
                if (other.getValue() != null && other.getValue() == value) {
                    conflicts.add(Location.of(location.row, j));
                }
            }
        }
    }

    /**
     * Skips box cells that share the row or column, since the other two passes already cover them.
     * For location (4, 7) it checks rows 3 to 5 and columns 6 to 8, minus row 4 and column 7,
     * which leaves 4 cells.
     */
    private void collectBoxConflicts(Location location, int value, Set conflicts) {
        int dim = 3;
        int baseX = location.row - (location.row % dim);
        int baseY = location.column - (location.column % dim);
        for (int i = baseX; i < baseX + dim; i++) {
            for (int j = baseY; j < baseY + dim; j++) {
                if (j != location.column && i != location.row) {
                    Cell other = cellAt(i, j);
                    if (other.getValue() != null && other.getValue() == value) {
                        conflicts.add(other.position);
                    }
                }
            }
        }
    }

    /**
     * Given cells always count as correct, so the result depends on every writable cell holding
     * its solution; a single empty cell makes it false.
     */
    private boolean isSolved() {
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            for (int j = 0; j < CELLS_PER_SIDE; j++) {
                if (!cellAt(i, j).isCorrect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only filled writable cells that differ from their solution count; empty cells do not.
     */
    public boolean hasWrongEntries() {
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            for (int j = 0; j < CELLS_PER_SIDE; j++) {
                Cell cell = cellAt(i, j);
                if (cell.isWritable() && cell.getValue() != null && !cell.isCorrect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A wrong entry takes priority: one is picked at random, selected and marked verified, and
     * ERROR is returned. Otherwise one empty cell is filled with its solution and BLANK is
     * returned. Either path counts one hint.
     */
    public MoveResult giveHint(ProgressListener progressListener) {
        MoveResult result = null;
        final List wrongCells = new ArrayList(CELLS_PER_SIDE * CELLS_PER_SIDE);
        List emptyCells = new ArrayList(CELLS_PER_SIDE * CELLS_PER_SIDE);
        // Read-only cells are skipped by the collector; the lists are sized for all 81 cells.
        forEachCell(new IncorrectCellCollector(this, emptyCells, wrongCells));

        if (!wrongCells.isEmpty()) {
            scoreKeeper.countHint();

            int i = new Random().nextInt(wrongCells.size());
            Cell cell = (Cell) wrongCells.get(i);

            selectPosition(cell.position);
            // The verified flag is set after selectPosition, because the reset inside it clears
            // that flag.
            cell.verify();

            if (isSolved()) {
                progressListener.update(scoreKeeper.computeScore());
            }
            return MoveResult.ERROR;

        } else if (!emptyCells.isEmpty()) {

            scoreKeeper.countHint();

            Cell cell = null;
            // The selected cell is preferred when it is empty; otherwise a random empty cell is
            // selected.
            if (selectedPosition != null) {
                Cell selected = getCell(selectedPosition);
                if (emptyCells.contains(selected)) {
                    cell = selected;
                }
            }
            if (cell == null) {
                cell = (Cell) emptyCells.get(new Random().nextInt(emptyCells.size()));
                selectPosition(cell.position);
            }
            cell.markTouched();
            try {
                // Forces entry mode so that enterValue stores a value; the player's erase setting
                // stays off afterwards.
                setErasing(false);
                // All wrong entries are gone at this point, so the solution value can neither
                // clash nor fail the TOTAL check, and the selected cell is writable. The checked
                // exceptions are therefore rethrown unchecked. enterValue also applies its own
                // collision-check and highlight counting.
                enterValue(cell.solution, progressListener);
            } catch (NoSelectionException e) {
                throw new IllegalStateException(e);
            } catch (ReadOnlyCellException e) {
                throw new IllegalStateException(e);
            } catch (WrongValueException e) {
                throw new IllegalStateException(e);
            }
            return MoveResult.BLANK;
        } else if (isSolved()) {
            progressListener.update(scoreKeeper.computeScore());
        }

        // Null is returned when no empty or wrong writable cells remain.
        return result;
    }

    public void setElapsedTime(long time) {
        scoreKeeper.setElapsed(time);
    }

    public long getElapsedTime() {
        return scoreKeeper.getElapsed();
    }

    private Cell cellAt(int i, int j) {
        return cells[i][j];
    }

    public Cell getCell(Location location) {
        return cells[location.row][location.column];
    }

    /**
     * Zeroes every score counter and the elapsed time, clears all display flags and the selection,
     * and erases values and candidates from writable cells only.
     */
    public void resetGame() {
        scoreKeeper.reset();
        resetCellStates();
        forEachCell(new UserValueResetter(this));
    }

    /**
     * Fills writable cells with their solutions without counting anything or notifying a listener.
     */
    public void revealSolution() {
        forEachCell(new SolutionRevealer(this));
    }

    @Override
    public String toString() {
        // Three characters per cell: the value, or 0 when empty, then H if hinted and S if
        // selected; each row ends with a newline.
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            for (int j = 0; j < CELLS_PER_SIDE; j++) {
                Cell c = cellAt(i, j);
                Integer val = c.getValue();
                builder.append(val == null ? 0 : val).append(c.isHinted() ? "H" : " ").append(c.isSelected() ? "S" : " ");
            }
            builder.append("\n");
        }
        return builder.toString();
    }

    private void forEachCell(CellVisitor visitor) {
        for (int i = 0; i < CELLS_PER_SIDE; i++) {
            for (int j = 0; j < CELLS_PER_SIDE; j++) {
                visitor.visit(cellAt(i, j));
            }
        }
    }

    public boolean isUserEntered() {
        return userEntered;
    }

    /** @return the number of puzzles this board might have (normally, 1 in case of a valid, solvable board) */
    public int switchToGameMode() {
        // Empty cells become 0 in the numeric grid passed to the solver.
        int[][] numbers = new int[CELLS_PER_SIDE][CELLS_PER_SIDE];
        int givens = 0;
        for (Location location : Location.ALL) {
            Integer value = this.cells[location.row][location.column].getValue();
            if (value != null) {
                numbers[location.row][location.column] = value;
                givens++;
            } else {
                numbers[location.row][location.column] = 0;
            }
        }
        // Fewer than 17 givens returns 2 at once, without running the solver.
        if (givens < 17) { // 17 is the minimum number of clues required to create a puzzle
            return 2; // 2 or more
        }
        // Runs the solver with five strategies on the numeric grid.
        List<Solution> solutions = new Solver(
                new BoxLineReduction(),
                new HiddenSingleStrategy(),
                new NakedSingleStrategy(),
                new HiddenPairStrategy(),
                new NakedPairStrategy()
        ).solve(numbers, true);

        // With exactly one solution, every cell is replaced by a new Cell carrying its solution
        // digit: filled cells become READ_ONLY and empty ones WRITABLE. Candidates and display
        // flags of the old cells are dropped, and gameType stays USER_ENTERED because it is final.
        if (solutions.size() == 1) {
            userEntered = false;
            Solution solution = solutions.get(0);

            for (Location location : Location.ALL) {
                Cell cell = this.cells[location.row][location.column].getValue() != null
                        ? new Cell(solution.grid[location.row][location.column], CellKind.READ_ONLY, location)
                        : new Cell(solution.grid[location.row][location.column], CellKind.WRITABLE, location);
                this.cells[location.row][location.column] = cell;
            }
            return 1;
        } else {
            // Zero means no solution was found, and more than one means the grid is ambiguous; the
            // cells are left as they were.
            return solutions.size();
        }
    }
}
