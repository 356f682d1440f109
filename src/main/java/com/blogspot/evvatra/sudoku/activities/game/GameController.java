/*
 * Builds the 9×9 grid of cell views for the game screen and turns each player action into a call
 * on the Board. The listeners it creates call back into it, and after each change the undo stack
 * receives the board, and refresh redraws every FieldView and the sidebar from the board. Undo and
 * redo swap in another Board object, so callers must fetch it through getBoard each time and not
 * keep a copy. Settings such as erasing, highlight mode and error check are passed straight to the
 * board without a redraw; the caller refreshes.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.activities.GameSession;
import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.ErrorCheckMode;
import com.blogspot.evvatra.sudoku.engine.GameType;
import com.blogspot.evvatra.sudoku.engine.HighlightMode;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.engine.MoveResult;
import com.blogspot.evvatra.sudoku.engine.NoSelectionException;
import com.blogspot.evvatra.sudoku.engine.ProgressListener;
import com.blogspot.evvatra.sudoku.engine.ReadOnlyCellException;
import com.blogspot.evvatra.sudoku.engine.UndoStack;
import com.blogspot.evvatra.sudoku.engine.WrongValueException;
import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

/**
 * Runs one game on the game screen: shows the 81 cells in board_board, passes the player's moves
 * to the Board, and pushes every change on the undo stack. Board exceptions for no selection, a
 * given cell or a wrong digit leave the board as it was.
 */
public class GameController {
    /**
     * Not final: undo and redo replace it with the board taken from the stack.
     */
    private Board board;
    private final UndoStack undoStack;
    private final GameSidebar sidebar;
    /**
     * One view per cell, indexed by Location.index, so refresh can look a cell up by its location.
     */
    private final FieldView[] fields = new FieldView[81];

    public GameController(GameActivity activity, Board board, UndoStack undoStack, TitleBar titleBar,
                          GameSidebar sidebar, ProgressListener progressListener) {
        this.board = board;
        this.undoStack = undoStack;
        this.sidebar = sidebar;

        // A new game replaces the cells of the previous one: nine rows of nine cells.
        ViewGroup boardView = (ViewGroup) activity.findViewById(R.id.board_board);
        // Clears the previous game's rows before adding new ones; without this, starting another
        // game would add a second grid.
        boardView.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int row = 0; row < 9; row++) {
            LinearLayout rowView = new LinearLayout(activity);
            // A height of 0 with weight 1 splits the board's height evenly among the nine rows.
            boardView.addView(rowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int column = 0; column < 9; column++) {
                // Inflated without attaching, then added to the row explicitly, so the field
                // layout's parameters are resolved against the row.
                ViewGroup cellView = (ViewGroup) inflater.inflate(R.layout.field, rowView, false);
                rowView.addView(cellView);
                Location location = Location.of(row, column);
                fields[location.index] = new FieldView(activity, cellView,
                        TypefaceUtils.getRegularTypeface(activity), TypefaceUtils.getLightTypeface(activity));
                // Each cell gets its own listener bound to its location, which holds this
                // controller rather than a board.
                cellView.setOnClickListener(new FieldClickListener(this, location, activity, progressListener));
            }
        }
        // Draws the board once the views exist, so the first frame shows the game and not empty
        // fields.
        refresh();
    }

    public Board getBoard() {
        return board;
    }

    public Level getLevel() {
        // The level is the board's puzzle field.
        return board.puzzle;
    }

    public GameType getGameType() {
        return board.gameType;
    }

    /**
     * Draws every cell and the sidebar from the board.
     */
    public void refresh() {
        // Location.ALL gives all 81 cells; each FieldView is redrawn from the cell at the same
        // index.
        for (Location location : Location.ALL) {
            fields[location.index].updateField(board.getCell(location));
        }
        sidebar.refresh(board, undoStack);
    }

    /**
     * Draws the whole screen again after a size or setting change; the same pass as refresh.
     */
    public void redraw() {
        refresh();
    }

    /**
     * Sizes the digits of every cell; the notes get a third of it.
     */
    public void setCellSize(int cellSize) {
        for (FieldView field : fields) {
            field.setTextSize(cellSize);
        }
    }

    public void enterValue(Activity activity, int value, ProgressListener progressListener) {
        try {
            // The board returns true only when it changed, so a repeated digit adds no undo step.
            if (board.enterValue(value, progressListener)) {
                undoStack.push(board);
            }
        } catch (WrongValueException e) {
            // TOTAL error checking refuses the digit
        } catch (ReadOnlyCellException e) {
            // a given cannot be changed
        } catch (NoSelectionException e) {
            // no cell is selected
        }
        // Refreshes on success and after each caught exception, so the screen always matches the
        // board.
        refresh();
    }

    public void giveHint(Activity activity, ProgressListener progressListener) {
        // A wrong entry is only marked; an empty cell gets its solution, which is a move to undo.
        if (board.giveHint(progressListener) == MoveResult.BLANK) {
            // Only a BLANK result is pushed; any other hint result changes no cell value and adds
            // no undo step.
            undoStack.push(board);
        }
        refresh();
    }

    public void clearField(Activity activity) {
        try {
            board.clearSelectedCell();
            // Skipped when clearSelectedCell throws, so a refused clear adds no undo step.
            undoStack.push(board);
        } catch (ReadOnlyCellException e) {
            // a given cannot be cleared
        } catch (NoSelectionException e) {
            // no cell is selected
        }
        refresh();
    }

    public void resetGame() {
        board.resetGame();
        // The reset is pushed as a step, so it can be undone.
        undoStack.push(board);
        refresh();
    }

    /**
     * Undo and redo put back the cells of that step and keep the player's settings; the keys are
     * greyed when there is none.
     */
    public void undo() {
        if (undoStack.canUndo()) {
            Board restored = undoStack.undo();
            // Must run before the field is replaced, because it reads the current board's settings
            // to copy them onto the restored one.
            restored.keepSettings(board);
            board = restored;
        }
        // Runs even when there is nothing to undo, so the sidebar keys still reflect the stack.
        refresh();
    }

    public void redo() {
        if (undoStack.canRedo()) {
            Board restored = undoStack.redo();
            restored.keepSettings(board);
            board = restored;
        }
        refresh();
    }

    public void fillNotes() {
        board.fillCandidates();
        undoStack.push(board);
        refresh();
    }

    public void clearNotes() {
        board.clearAllCandidates();
        undoStack.push(board);
        refresh();
    }

    public void solve() {
        board.revealSolution();
        undoStack.push(board);
        refresh();
    }

    /**
     * An own puzzle becomes a game only when it has exactly one solution; its history then starts
     * again from the new game. Otherwise it stays as entered.
     */
    public void switchToGameMode(Activity activity) {
        // Any result other than 1 leaves the board and its history unchanged.
        if (board.switchToGameMode() == 1) {
            // Clearing before the push makes the new game the only entry, so undo cannot go back
            // into editing the puzzle.
            undoStack.clear();
            undoStack.push(board);
        }
        refresh();
    }

    public void setErasing(boolean erasing) {
        // No refresh here; NoteModeListener refreshes right after calling this.
        board.setErasing(erasing);
    }

    public void setHighlightMode(HighlightMode highlightMode) {
        board.setHighlightMode(highlightMode);
    }

    public void setErrorCheckMode(ErrorCheckMode errorCheckMode) {
        board.setErrorCheckMode(errorCheckMode);
    }

    public void save(Context context) {
        // Stores the board through GameSession.
        GameSession.saveGame(context, board);
    }

    /**
     * Keeps the elapsed time in the board, so it is saved and scored with it.
     */
    public void onTick(long elapsed) {
        board.setElapsedTime(elapsed);
    }

    /**
     * Starts the game that the action code names (301 to 305, as GameActivity.initGame reads them)
     * with this game's level and board; its result 202 comes back to GameActivity.onActivityResult.
     */
    public void startGame(Activity activity, int action, ProgressListener progressListener) {
        // The board number falls back to 1 when the board has no puzzle number, for example an own
        // puzzle; the request code passed is 102.
        GameActivity_.intentFor(activity)
                .mode(action)
                .level(board.puzzle)
                .board(board.puzzleNumber == null ? 1 : board.puzzleNumber)
                .startForResult(102);
    }
}
