/*
 * Drives the game activity under Robolectric the way a player would. Each test builds the activity
 * from an intent that carries an action code and, optionally, a level and board number. It then
 * taps cell views, clicks keypad and drawer views, and checks the engine's Board alongside what
 * the views show. Every helper reads the controller and activity fields, which open replaces, so
 * helpers always act on the most recently opened activity. Posted main-looper work such as the
 * timer, toasts and dialogs runs only when idle or idleFor is called, so open and the win paths
 * drain the looper before asserting. Points, board counters and stored scores are read back
 * through IntegerProperty and BoardRepository using the same Application.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.activities.GameSession;
import com.blogspot.evvatra.sudoku.data.BoardDao;
import com.blogspot.evvatra.sudoku.data.BoardRecord;
import com.blogspot.evvatra.sudoku.data.BoardRepository;
import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.Cell;
import com.blogspot.evvatra.sudoku.engine.ErrorCheckMode;
import com.blogspot.evvatra.sudoku.engine.HighlightMode;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.ui.IntegerProperty;
import com.blogspot.evvatra.ui.NewProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Maps a digit to its keypad button id, so KEYS[d] is the button for digit d; slot 0 only
     * shifts the table so that digits 1 to 9 line up with their indices.
     */
    private static final int[] KEYS = {0, R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.n6, R.id.n7, R.id.n8, R.id.n9};
    private Application app;
    /**
     * Replaced on every open; the save test pauses and stops it before opening the next game.
     */
    private ActivityController<GameActivity_> controller;
    private GameActivity_ activity;

    @Before
    public void setUp() {
        // Supplies the Application that the intents, IntegerProperty and BoardRepository all share
        // within one test.
        app = NewProcess.begin();
    }

    /**
     * setup() takes the activity through to resumed, and idle then drains the work it posted, such
     * as the board hint toast, before any assert runs. With a null level both the level and board
     * extras are left out, as the continue, restart and own-puzzle actions use here.
     */
    private void open(int action, Level level, int board) {
        Intent intent = new Intent(app, GameActivity_.class).putExtra("action", action);
        if (level != null) {
            intent.putExtra("level", level).putExtra("board", board);
        }
        controller = Robolectric.buildActivity(GameActivity_.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs only tasks that are already due; the clock is not moved, so the game timer does not
        // tick here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Board board() {
        // Goes through gameController on every call instead of holding a reference, so asserts
        // always see the board of the activity opened last.
        return activity.gameController.getBoard();
    }

    private ViewGroup cellView(Location location) {
        // board_board holds nine row groups of nine cell groups each: Location.of(2, 5) is child 5
        // of row child 2, the sixth cell of the third row.
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.board_board);
        return (ViewGroup) ((ViewGroup) rows.getChildAt(location.row)).getChildAt(location.column);
    }

    private TextView digitView(Location location) {
        return (TextView) cellView(location).findViewById(R.id.field_num);
    }

    private int background(Location location) {
        // Compares the drawable resource the background was created from, so field,
        // field_selected, field_highlighted and field_error can be told apart without drawing.
        return shadowOf(cellView(location).getBackground()).getCreatedFromResId();
    }

    private void tap(Location location) {
        cellView(location).performClick();
    }

    private void press(int id) {
        // performClick runs the view's click listener synchronously, so the board has changed by
        // the time it returns.
        activity.findViewById(id).performClick();
    }

    private void key(int digit) {
        press(KEYS[digit]);
    }

    /**
     * RadioGroup.check fires the group's change listener, which is the route by which drawer
     * options reach the board in these tests.
     */
    private void choose(int groupId, int buttonId) {
        ((RadioGroup) activity.findViewById(groupId)).check(buttonId);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Location firstEmpty() {
        // Scans Location.ALL in a fixed order, so after a cell is filled the next call returns the
        // following empty cell; it returns null once the board is full.
        for (Location location : Location.ALL) {
            if (board().getCell(location).getValue() == null) {
                return location;
            }
        }
        return null;
    }

    /** Enters every missing digit of the solution through taps and keys. */
    private void solveByKeys() {
        for (Location location : Location.ALL) {
            Cell cell = board().getCell(location);
            // Re-enters writable cells that are empty or hold a digit other than their solution;
            // the null test must come first, because the comparison unboxes the value.
            if (cell.isWritable() && (cell.getValue() == null || cell.getValue() != cell.solution)) {
                tap(location);
                key(cell.solution);
            }
        }
        // Lets the win dialog that the last digit triggers appear before the caller fetches it.
        idle();
    }

    /** Runs the drawer's slide, which a screen's drawing would advance frame by frame. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 20 ms give 1.2 s of looper time, and computeScroll after each frame steps
        // the drawer's scroller to the end of its slide.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private View drawerItem(String label) {
        return findText((ViewGroup) activity.findViewById(R.id.left_drawer), label);
    }

    /**
     * Depth-first search that returns the first TextView in child order whose text equals label,
     * or null; a group that matches is searched a second time to return the hit.
     */
    private static View findText(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup && findText((ViewGroup) child, label) != null) {
                return findText((ViewGroup) child, label);
            }
        }
        return null;
    }

    @Test
    public void boardOpensWithGivensSizedTitledAndTicking() {
        // Compares every cell with a separate load of the same board from the repository: givens
        // show their digit and writable cells start blank.
        open(301, Level.VEASY, 1);
        Board expected = new BoardRepository(new BoardDao(app)).loadBoard(Level.VEASY, 1);

        for (Location location : Location.ALL) {
            Integer given = expected.getCell(location).isWritable() ? null : expected.getCell(location).getValue();
            assertEquals(given == null ? "" : given.toString(), digitView(location).getText().toString());
        }
        assertTrue(digitView(Location.of(0, 0)).getTextSize() > 0);
        // The board hint toast is the hint string followed by the board number.
        assertEquals(app.getString(R.string.game_board_hint) + "1", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.level_veasy_text), text(R.id.top_level));
        assertEquals("\u00A0\u00A0#1", text(R.id.top_board));
        assertEquals("0:00:00", text(R.id.top_time));
        // Moving the clock by two seconds ticks the timer twice, so both the label and the board's
        // elapsed milliseconds land in the 2 s range.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("0:00:02", text(R.id.top_time));
        assertTrue(board().getElapsedTime() >= 2000 && board().getElapsedTime() < 3000);
    }

    @Test
    public void tapSelectsCellAndMarksPeersAsTheDrawerHighlightSays() {
        open(301, Level.VEASY, 1);
        choose(R.id.sidebar_highlight, R.id.sidebar_highlight_normal);
        Location empty = firstEmpty();
        // Same row, four columns on, so it is a peer. Moving both row and column by 4 (mod 9)
        // always lands in a different row, column and box. For example, (0,2) gives peer (0,6) and
        // other (4,6).
        Location peer = Location.of(empty.row, (empty.column + 4) % 9);
        Location other = Location.of((empty.row + 4) % 9, (empty.column + 4) % 9);

        tap(empty);
        assertEquals(empty, board().getSelectedPosition());
        assertEquals(R.drawable.field_selected, background(empty));
        assertEquals(R.drawable.field_highlighted, background(peer));
        assertEquals(R.drawable.field, background(other));

        choose(R.id.sidebar_highlight, R.id.sidebar_highlight_none);
        // With highlighting off, the selected cell gets its own no-highlight drawable and peers go
        // back to plain field.
        assertEquals(R.drawable.field_selected_no_highlighted, background(empty));
        assertEquals(R.drawable.field, background(peer));

        // In EXTRA mode, tapping a given flags every other cell holding the same digit as a
        // conflict and paints it with the read-only collision colour.
        choose(R.id.sidebar_highlight, R.id.sidebar_highlight_extra);
        Location given = null;
        for (Location location : Location.ALL) {
            if (!board().getCell(location).isWritable()) {
                given = location;
                break;
            }
        }
        tap(given);
        // A given always holds a digit, so this unboxing never meets null.
        int value = board().getCell(given).getValue();
        for (Location location : Location.ALL) {
            Integer v = board().getCell(location).getValue();
            if (!location.equals(given) && v != null && v == value) {
                assertTrue(board().getCell(location).isConflict());
                assertEquals(app.getResources().getColor(R.color.field_collision_text_readonly), digitView(location).getCurrentTextColor());
            }
        }
        assertEquals(HighlightMode.EXTRA, activity.gameController.getBoard().getHighlightMode());
    }

    @Test
    public void drawerErrorCheckDecidesWhichDigitsAreTaken() {
        open(301, Level.VEASY, 1);
        // an empty cell, a given that clashes with it, and a wrong digit that clashes with nothing
        Location cell = null;
        Location clash = null;
        int wrong = 0;
        // Looks for an empty cell that has a row peer with a digit, plus a wrong digit that no
        // row, column or box peer holds. The row peer's digit is then refused by collision
        // checking, while the wrong digit gets past collision checking and is refused only by the
        // total check.
        for (Location location : Location.ALL) {
            if (board().getCell(location).getValue() != null) {
                continue;
            }
            boolean[] seen = new boolean[10];
            Location inRow = null;
            for (Location peer : Location.ALL) {
                Integer v = board().getCell(peer).getValue();
                boolean sameBox = peer.row / 3 == location.row / 3 && peer.column / 3 == location.column / 3;
                if (v != null && (peer.row == location.row || peer.column == location.column || sameBox)) {
                    // seen is indexed by digit, so it has 10 slots and slot 0 stays unused.
                    seen[v] = true;
                    // Keeps the last filled cell found in the same row; on a freshly opened board
                    // a filled cell is a given.
                    if (peer.row == location.row) {
                        inRow = peer;
                    }
                }
            }
            for (int d = 1; d <= 9 && wrong == 0; d++) {
                if (!seen[d] && d != board().getCell(location).solution) {
                    wrong = d;
                }
            }
            if (wrong != 0 && inRow != null) {
                cell = location;
                clash = inRow;
                break;
            }
            // Resets wrong so the next empty cell starts its digit search again; otherwise the
            // inner loop's wrong == 0 condition would skip it.
            wrong = 0;
        }
        int clashing = board().getCell(clash).getValue();

        // With no error check, a digit that clashes with a given is accepted; clear then empties
        // the cell, which stays selected.
        choose(R.id.sidebar_error_block, R.id.sidebar_error_block_none);
        tap(cell);
        key(clashing);
        assertEquals(Integer.valueOf(clashing), board().getCell(cell).getValue());
        press(R.id.keys_clear);

        choose(R.id.sidebar_error_block, R.id.sidebar_error_block_collision);
        // Collision checking refuses the clashing digit and marks the given it clashes with as a
        // conflict.
        key(clashing);
        assertNull(board().getCell(cell).getValue());
        assertTrue(board().getCell(clash).isConflict());
        assertEquals(app.getResources().getColor(R.color.field_collision_text_readonly), digitView(clash).getCurrentTextColor());

        choose(R.id.sidebar_error_block, R.id.sidebar_error_block_total);
        // Total checking also refuses a digit that clashes with nothing, and accepts only the
        // solution.
        key(wrong);
        assertNull(board().getCell(cell).getValue());
        key(board().getCell(cell).solution);
        assertEquals(Integer.valueOf(board().getCell(cell).solution), board().getCell(cell).getValue());
        assertEquals(String.valueOf(board().getCell(cell).solution), digitView(cell).getText().toString());
    }

    @Test
    public void keysWithoutSelectionOrOnAGivenLeaveTheBoardAsItWas() {
        open(301, Level.VEASY, 1);
        // Snapshot keyed by location.index, which fills 81 slots.
        Integer[] before = new Integer[81];
        Location given = null;
        for (Location location : Location.ALL) {
            before[location.index] = board().getCell(location).getValue();
            if (given == null && !board().getCell(location).isWritable()) {
                given = location;
            }
        }
        // With no cell selected, a digit key and clear change nothing.
        key(5);
        press(R.id.keys_clear);
        tap(given);
        // value % 9 + 1 always gives a different digit in 1..9 (9 becomes 1, 4 becomes 5), so the
        // key targets a change the given must refuse.
        key(board().getCell(given).getValue() % 9 + 1);
        press(R.id.keys_clear);
        for (Location location : Location.ALL) {
            assertEquals(before[location.index], board().getCell(location).getValue());
        }
        // No move was recorded, so undo stays disabled.
        assertFalse(activity.findViewById(R.id.keys_undo).isEnabled());
    }

    @Test
    public void clearUndoRedoAndDigitsPlacedNineTimesAreGreyed() {
        open(301, Level.VEASY, 1);
        Button undo = (Button) activity.findViewById(R.id.keys_undo);
        Button redo = (Button) activity.findViewById(R.id.keys_redo);
        // Disabled function buttons use the button_func_text_disabled colour.
        int greyed = app.getResources().getColor(R.color.button_func_text_disabled);
        assertFalse(undo.isEnabled());
        assertEquals(greyed, undo.getCurrentTextColor());

        Location cell = firstEmpty();
        int right = board().getCell(cell).solution;
        tap(cell);
        key(right);
        // Clear counts as a move: undo brings the right digit back, redo empties the cell again,
        // and redo is then disabled and greyed.
        press(R.id.keys_clear);
        assertNull(board().getCell(cell).getValue());
        assertEquals("", digitView(cell).getText().toString());
        press(R.id.keys_undo);
        assertEquals(Integer.valueOf(right), board().getCell(cell).getValue());
        assertTrue(redo.isEnabled());
        press(R.id.keys_redo);
        assertNull(board().getCell(cell).getValue());
        assertFalse(redo.isEnabled());
        assertEquals(greyed, redo.getCurrentTextColor());

        Button key = (Button) activity.findViewById(KEYS[right]);
        assertEquals(app.getResources().getColor(R.color.button_func_text), key.getCurrentTextColor());
        // Fills every empty cell whose solution is this digit. With the givens that makes nine of
        // it on the board, after which its key is greyed.
        for (Location location : Location.ALL) {
            Cell c = board().getCell(location);
            if (c.solution == right && c.getValue() == null) {
                tap(location);
                key(right);
            }
        }
        assertEquals(greyed, key.getCurrentTextColor());
    }

    @Test
    public void undoBackToTheFirstMoveKeepsTheChosenErrorCheck() {
        open(301, Level.VEASY, 1);
        // TOTAL is chosen before any move, so undoing both moves must not bring back a different
        // error mode.
        choose(R.id.sidebar_error_block, R.id.sidebar_error_block_total);
        Location first = firstEmpty();
        tap(first);
        key(board().getCell(first).solution);
        // first is now filled, so firstEmpty returns the next empty cell.
        Location second = firstEmpty();
        tap(second);
        key(board().getCell(second).solution);
        press(R.id.keys_undo);
        press(R.id.keys_undo);

        assertNull(board().getCell(first).getValue());
        assertEquals(ErrorCheckMode.TOTAL, board().getErrorCheckMode());
        assertEquals(R.id.sidebar_error_block_total, ((RadioGroup) activity.findViewById(R.id.sidebar_error_block)).getCheckedRadioButtonId());
        tap(first);
        // solution % 9 + 1 is never the solution, so TOTAL checking must still refuse it after the
        // undos.
        key(board().getCell(first).solution % 9 + 1);
        assertNull(board().getCell(first).getValue());
    }

    @Test
    public void notesModeTogglesPencilMarksAndNotesAreFilledAndCleared() {
        open(301, Level.VEASY, 1);
        Location cell = firstEmpty();
        // The keypad note toggle and the drawer's tag-mode checkbox reflect each other.
        press(R.id.note_switch);
        assertTrue(((CheckBox) activity.findViewById(R.id.sidebar_tag_mode)).isChecked());
        tap(cell);
        // In notes mode a key toggles a candidate instead of setting the value: 3 and 5 are added,
        // their note views show, and pressing 3 again removes it.
        key(3);
        key(5);
        assertNull(board().getCell(cell).getValue());
        assertTrue(board().getCell(cell).hasCandidate(3));
        assertEquals(View.VISIBLE, cellView(cell).findViewById(R.id.field_note_3).getVisibility());
        assertEquals(View.INVISIBLE, cellView(cell).findViewById(R.id.field_note_4).getVisibility());
        key(3);
        assertFalse(board().getCell(cell).hasCandidate(3));
        assertTrue(board().getCell(cell).hasCandidate(5));

        // Clicking the checkbox leaves notes mode and unchecks the keypad toggle; the board is not
        // erasing afterwards.
        activity.findViewById(R.id.sidebar_tag_mode).performClick();
        assertFalse(((ToggleButton) activity.findViewById(R.id.note_switch)).isChecked());
        assertFalse(board().isErasing());

        // Tag-all gives every empty cell exactly the digits that none of its row, column or box
        // peers hold.
        activity.findViewById(R.id.sidebar_tag_all).performClick();
        for (Location location : Location.ALL) {
            Cell c = board().getCell(location);
            if (c.getValue() != null) {
                continue;
            }
            for (int d = 1; d <= 9; d++) {
                boolean free = true;
                for (Location peer : Location.ALL) {
                    Integer v = board().getCell(peer).getValue();
                    boolean sameBox = peer.row / 3 == location.row / 3 && peer.column / 3 == location.column / 3;
                    if (v != null && v == d && (peer.row == location.row || peer.column == location.column || sameBox)) {
                        free = false;
                    }
                }
                assertEquals(free, c.hasCandidate(d));
            }
        }
        // Clearing tags removes every candidate and hides the note grid.
        activity.findViewById(R.id.sidebar_clear_tags).performClick();
        for (Location location : Location.ALL) {
            assertFalse(board().getCell(location).hasCandidates());
        }
        assertEquals(View.GONE, cellView(cell).findViewById(R.id.field_note).getVisibility());
    }

    @Test
    public void autoPutPlacesThePreselectedDigitAndIsKeptForTheNextGame() {
        open(301, Level.VEASY, 1);
        Location first = firstEmpty();
        int digit = board().getCell(first).solution;

        // A long click on a digit key preselects it for auto put, shows a toast and checks both
        // the keypad toggle and the drawer checkbox. A tap on an empty cell then places that digit
        // with no key press.
        activity.findViewById(KEYS[digit]).performLongClick();
        assertEquals(app.getString(R.string.keyboard_auto_set), ShadowToast.getTextOfLatestToast());
        assertTrue(((ToggleButton) activity.findViewById(R.id.keys_auto_put)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.sidebar_auto_put)).isChecked());
        tap(first);
        assertEquals(Integer.valueOf(digit), board().getCell(first).getValue());

        // Switching auto put off drops the preselected digit, so the next tap places nothing.
        press(R.id.keys_auto_put);
        assertNull(board().getSelectedValue());
        assertFalse(((CheckBox) activity.findViewById(R.id.sidebar_auto_put)).isChecked());
        Location next = firstEmpty();
        tap(next);
        assertNull(board().getCell(next).getValue());

        // Turning auto put on from the drawer with no digit chosen selects 1, and that choice
        // carries over into board 2.
        activity.findViewById(R.id.sidebar_auto_put).performClick();
        assertEquals(Integer.valueOf(1), board().getSelectedValue());
        open(301, Level.VEASY, 2);
        assertEquals(Integer.valueOf(1), board().getSelectedValue());
        assertTrue(((ToggleButton) activity.findViewById(R.id.keys_auto_put)).isChecked());
    }

    @Test
    public void hintCheckErrorsAndSolve() {
        open(301, Level.VEASY, 1);
        // No error check, so the wrong digit stays in the cell. solution % 9 + 1 always differs
        // from the solution, for example 9 becomes 1.
        choose(R.id.sidebar_error_block, R.id.sidebar_error_block_none);
        Location cell = firstEmpty();
        int wrong = board().getCell(cell).solution % 9 + 1;
        tap(cell);
        key(wrong);
        press(R.id.keys_checkErros);
        assertEquals(app.getString(R.string.error_on_board), ShadowToast.getTextOfLatestToast());

        tap(firstEmpty());
        // With an error on the board, the hint moves the selection from the newly tapped cell back
        // to the wrong one and marks it field_error instead of filling anything.
        press(R.id.keys_prompt);
        assertEquals(cell, board().getSelectedPosition());
        assertEquals(R.drawable.field_error, background(cell));
        assertEquals(Integer.valueOf(wrong), board().getCell(cell).getValue());

        // Once the wrong digit is cleared, the drawer's check reports no errors and the drawer's
        // hint fills the selected cell with its solution.
        press(R.id.keys_clear);
        activity.findViewById(R.id.sidebar_check_errors).performClick();
        assertEquals(app.getString(R.string.no_errors_on_board), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.sidebar_prompt).performClick();
        assertEquals(Integer.valueOf(board().getCell(cell).solution), board().getCell(cell).getValue());

        // The Solve item is located by its label text and fills every cell's view with its
        // solution.
        drawerItem("Solve").performClick();
        for (Location location : Location.ALL) {
            assertEquals(String.valueOf(board().getCell(location).solution), digitView(location).getText().toString());
        }
    }

    @Test
    public void winningAddsPointsStoresTheScoreAndNextOpensTheFollowingBoard() {
        // Seeds the counters so the win's increments can be checked: 10 points and 2 boards.
        new IntegerProperty("points", 0).set(app, 10);
        new IntegerProperty("boards", 0).set(app, 2);
        open(301, Level.VEASY, 1);
        solveByKeys();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int bonus = Integer.parseInt(((TextView) dialog.findViewById(R.id.you_won_bonus)).getText().toString());
        int penalty = Integer.parseInt(((TextView) dialog.findViewById(R.id.you_won_penalty)).getText().toString());
        int total = Integer.parseInt(((TextView) dialog.findViewById(R.id.you_won_total)).getText().toString());
        // The dialog shows the game points; bonus plus a negative penalty gives total, and the
        // rating starts with two full stars.
        assertEquals("100", ((TextView) dialog.findViewById(R.id.you_won_game_points)).getText().toString());
        assertTrue(bonus > 90 && bonus <= 100);
        assertTrue(penalty < 0);
        assertEquals(bonus + penalty, total);
        String full = app.getString(R.string.star_full);
        assertTrue(((TextView) dialog.findViewById(R.id.you_won_rate)).getText().toString().startsWith(full + full));
        // The win adds total to the points and one to the boards counter.
        assertEquals(10 + total, new IntegerProperty("points", 0).get(app, true));
        assertEquals(3, new IntegerProperty("boards", 0).get(app, true));
        // The range is half-open, so 1 to 2 returns only board 1, which now carries the points and
        // a solution time.
        BoardRecord record = (BoardRecord) new BoardRepository(new BoardDao(app)).findBoardsInRange(1, 2).get(0);
        assertEquals(Integer.valueOf(total), record.getSolutionPoints());
        assertNotNull(record.getSolutionTime());

        // The positive button finishes the activity with result 202 and an intent for the next
        // board, VEASY 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(202, shadowOf(activity).getResultCode());
        assertEquals(Level.VEASY, shadowOf(activity).getResultIntent().getSerializableExtra("level"));
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("board", 0));
    }

    @Test
    public void aHintOnTheLastEmptyCellWinsOnce() {
        // Every empty cell except last is filled by key, so the hint on last completes the board;
        // the win must show one dialog and count one board.
        open(301, Level.VEASY, 7);
        Location last = firstEmpty();
        for (Location location : Location.ALL) {
            Cell cell = board().getCell(location);
            if (!location.equals(last) && cell.getValue() == null) {
                tap(location);
                key(cell.solution);
            }
        }
        press(R.id.keys_prompt);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, new IntegerProperty("boards", 0).get(app, true));
    }

    @Test
    public void againReplaysTheBoardAndTheLastOfTheLevelsGoesOnToTheFirst() {
        // On VHARD 5000 the negative button returns the same level and board, while the positive
        // button moves on to VEASY 1.
        open(301, Level.VHARD, 5000);
        solveByKeys();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Level.VHARD, shadowOf(activity).getResultIntent().getSerializableExtra("level"));
        assertEquals(5000, shadowOf(activity).getResultIntent().getIntExtra("board", 0));

        open(301, Level.VHARD, 5000);
        solveByKeys();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Level.VEASY, shadowOf(activity).getResultIntent().getSerializableExtra("level"));
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("board", 0));
    }

    @Test
    public void ownPuzzleBecomesAGameOnlyWithOneSolutionAndItsWinResets() {
        Board puzzle = new BoardRepository(new BoardDao(app)).loadBoard(Level.VEASY, 1);
        // With no level, action 305 opens a blank board for entering a puzzle, with
        // titlebar_custom shown. The givens of VEASY board 1 are keyed into it.
        open(305, null, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.titlebar_custom).getVisibility());
        int entered = 0;
        for (Location location : Location.ALL) {
            Cell cell = puzzle.getCell(location);
            if (!cell.isWritable()) {
                tap(location);
                key(cell.solution);
                if (++entered == 16) {
                    // too few givens for one solution: the puzzle stays as entered
                    press(R.id.keys_switch_empty_game);
                    assertTrue(board().isUserEntered());
                    assertEquals(View.VISIBLE, activity.findViewById(R.id.keys_switch_empty_game).getVisibility());
                }
            }
        }
        // With all givens entered, the switch turns the entries into a game: the hint key appears,
        // the switch is hidden and the level label shows the empty-level text.
        press(R.id.keys_switch_empty_game);
        assertFalse(board().isUserEntered());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keys_prompt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.keys_switch_empty_game).getVisibility());
        assertEquals(app.getString(R.string.level_empty_text), text(R.id.top_level));

        solveByKeys();
        AlertDialog won = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.you_won_board_solved),
                ((TextView) won.findViewById(android.R.id.message)).getText().toString());
        // The positive button keeps the activity open and resets the board so that empty cells
        // return.
        won.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertNull(board().getCell(firstEmpty()).getValue());
        // Cell (0,0) must not be a writable cell holding a digit after the reset.
        assertFalse(board().getCell(Location.of(0, 0)).isWritable() && board().getCell(Location.of(0, 0)).getValue() != null);

        solveByKeys();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNotNull(firstEmpty());
    }

    @Test
    public void leavingSavesAndContinueRestartAndContinueLastBringTheGameBack() {
        open(301, Level.VEASY, 1);
        Location cell = firstEmpty();
        tap(cell);
        key(board().getCell(cell).solution);
        press(R.id.note_switch);
        // Three seconds pass before pause and stop, which are the point at which the game is
        // saved.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        controller.pause().stop();

        // Action 302 brings back board 1 with its digit, the 0:00:03 time and notes mode on.
        open(302, null, 0);
        assertEquals(Integer.valueOf(1), board().puzzleNumber);
        assertEquals(Integer.valueOf(board().getCell(cell).solution), board().getCell(cell).getValue());
        assertEquals("0:00:03", text(R.id.top_time));
        assertTrue(((ToggleButton) activity.findViewById(R.id.note_switch)).isChecked());
        controller.pause().stop();

        // A second NewProcess.begin comes before action 304, which must still show the saved
        // digit.
        NewProcess.begin();
        open(304, null, 0);
        assertEquals(Integer.valueOf(board().getCell(cell).solution), board().getCell(cell).getValue());

        // Action 303 replays the board from scratch: the cell is empty and the timer shows zero.
        open(303, null, 0);
        assertNull(board().getCell(cell).getValue());
        assertEquals("0:00:00", text(R.id.top_time));

        tap(cell);
        press(R.id.note_switch);
        key(board().getCell(cell).solution);
        // The drawer's restart empties the cell again.
        activity.findViewById(R.id.sidebar_restart).performClick();
        assertNull(board().getCell(cell).getValue());

        tap(cell);
        key(board().getCell(cell).solution);
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        // The first options-menu item also clears the entered digit.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertNull(board().getCell(cell).getValue());
    }

    @Test
    public void drawerAndKeysOpenLeaveAndReachOut() {
        open(301, Level.VEASY, 1);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The menu key opens the drawer, but the slide has to be run before isDrawerOpen reports
        // it.
        press(R.id.keys_menu);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.left_drawer)));

        // Rate starts a view intent; contact starts a chooser wrapping ACTION_SEND; exit moves the
        // task to the back, and the drawer is closed after its slide.
        activity.findViewById(R.id.sidebar_rate).performClick();
        assertEquals("market://details?id=com.blogspot.evvatra.sudoku", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.sidebar_contact).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.findViewById(R.id.sidebar_exit).performClick();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(activity.findViewById(R.id.left_drawer)));

        choose(R.id.sidebar_error_block, R.id.sidebar_error_block_total);
        choose(R.id.sidebar_highlight, R.id.sidebar_highlight_none);
        // The drawer's Options item finishes the activity, yet the error and highlight choices
        // made just before it are still in effect in board 2.
        drawerItem("Options").performClick();
        assertTrue(activity.isFinishing());

        open(301, Level.VEASY, 2);
        assertEquals(ErrorCheckMode.TOTAL, board().getErrorCheckMode());
        assertEquals(HighlightMode.NONE, board().getHighlightMode());
        // The back key finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
