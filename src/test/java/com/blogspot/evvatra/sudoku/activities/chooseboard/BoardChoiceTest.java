/*
 * Walks the new-game path under Robolectric from the start screen through level and board choice
 * to the game screen, feeding each result back by hand. It checks the board list rows for number,
 * points, lock and finished state, the 202 and 203 result codes, the 301 and 305 actions, and that
 * the game shows the chosen or an empty board.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.activities.GameSession;
import com.blogspot.evvatra.sudoku.activities.OptionsActivity_;
import com.blogspot.evvatra.sudoku.activities.game.GameActivity_;
import com.blogspot.evvatra.sudoku.data.BoardDao;
import com.blogspot.evvatra.sudoku.data.BoardRepository;
import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.ui.NewProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardChoiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = NewProcess.begin();
    }

    /**
     * A null convertView makes the adapter inflate a fresh row for the position, with its
     * listeners.
     */
    private static View row(SelectBoardActivity_ list, int position) {
        ListView listView = (ListView) list.findViewById(R.id.choose_board_list);
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void newGameLevelAndBoardListOpenTheChosenBoard() {
        OptionsActivity_ start = Robolectric.buildActivity(OptionsActivity_.class).setup().get();
        start.findViewById(R.id.opt_button_new_game).performClick();
        // The start screen asks for the level for a result, which the test delivers later by hand.
        ShadowActivity.IntentForResult levelRequest = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(SelectLevelActivity_.class.getName(), levelRequest.intent.getComponent().getClassName());

        SelectLevelActivity_ levels = Robolectric.buildActivity(SelectLevelActivity_.class, levelRequest.intent).setup().get();
        levels.findViewById(R.id.choose_level__easy).performClick();
        Intent boardRequest = shadowOf(levels).getNextStartedActivity();
        assertEquals(Level.EASY, boardRequest.getSerializableExtra("level"));

        SelectBoardActivity_ list = Robolectric.buildActivity(SelectBoardActivity_.class, boardRequest).setup().get();
        // Each level has 1000 boards.
        assertEquals(1000, ((ListView) list.findViewById(R.id.choose_board_list)).getAdapter().getCount());
        View first = row(list, 0);
        // Example: EASY has ordinal 1, so its first board is numbered 1001.
        assertEquals(app.getString(R.string.choose_board_board) + "1001", text(first, R.id.choose_board_button_board_no));
        assertEquals("200", text(first, R.id.choose_board_button_board_points));
        // An unplayed board shows "---" in place of user points.
        assertEquals("---", text(first, R.id.choose_board_button_board_user_points));
        assertEquals(app.getString(R.string.choose_board_button_icon_unlocked), text(first, R.id.choose_board_button_icon));
        View second = row(list, 1);
        // Only the first unsolved board is unlocked; the next one is locked.
        assertEquals(app.getString(R.string.choose_board_button_icon_locked), text(second, R.id.choose_board_button_icon));

        second.findViewById(R.id.button).performClick();
        // A locked board shows a toast and keeps the list open.
        assertEquals(app.getString(R.string.choose_board_button_locked), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        first.findViewById(R.id.button).performClick();
        assertTrue(list.isFinishing());
        // Choosing a board finishes the list with code 202 and the level and board number as
        // extras.
        assertEquals(202, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(Level.EASY, chosen.getSerializableExtra("level"));
        assertEquals(1001, chosen.getIntExtra("board", 0));

        // The level screen passes the 202 result on and finishes too.
        shadowOf(levels).receiveResult(boardRequest, 202, chosen);
        assertTrue(levels.isFinishing());
        assertEquals(202, shadowOf(levels).getResultCode());

        shadowOf(start).receiveResult(levelRequest.intent, 202, shadowOf(levels).getResultIntent());
        Intent game = shadowOf(start).getNextStartedActivity();
        assertEquals(GameActivity_.class.getName(), game.getComponent().getClassName());
        // A chosen board starts the game with action 301.
        assertEquals(301, game.getIntExtra("action", 0));

        GameActivity_ screen = Robolectric.buildActivity(GameActivity_.class, game).setup().get();
        Board expected = new BoardRepository(new BoardDao(app)).loadBoard(Level.EASY, 1001);
        // Compared through toString, which holds the board contents in memory.
        assertEquals(expected.toString(), GameSession.getGame().toString());
        // The first child of board_board is row 0 and its first child is cell (0, 0).
        TextView cell = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(R.id.board_board))
                .getChildAt(0)).getChildAt(0).findViewById(R.id.field_num);
        Integer given = expected.getCell(Location.of(0, 0)).getValue();
        // An empty given shows as empty text.
        assertEquals(given == null ? "" : given.toString(), cell.getText().toString());
    }

    @Test
    public void solvedBoardShowsFinishedWithStarsAndOpensTheNext() {
        // The board recorded here is the one the VEASY list shows first, with 70 points.
        new BoardRepository(new BoardDao(app)).recordSolution(0, 70);
        SelectBoardActivity_ list = Robolectric.buildActivity(SelectBoardActivity_.class,
                new Intent(app, SelectBoardActivity_.class).putExtra("level", Level.VEASY)).setup().get();

        View solved = row(list, 0);
        assertEquals(app.getString(R.string.choose_board_button_icon_finished), text(solved, R.id.choose_board_button_icon));
        assertEquals("70", text(solved, R.id.choose_board_button_board_user_points));
        String full = app.getString(R.string.star_full);
        String empty = app.getString(R.string.star_empty);
        // Example: 70 points show as two full stars and one empty star.
        assertEquals(full + full + empty, text(solved, R.id.choose_board_button_board_user_stars));
        // Solving a board unlocks the next one, while the board after that stays locked.
        assertEquals(app.getString(R.string.choose_board_button_icon_unlocked), text(row(list, 1), R.id.choose_board_button_icon));
        assertEquals(app.getString(R.string.choose_board_button_icon_locked), text(row(list, 2), R.id.choose_board_button_icon));
    }

    @Test
    public void emptyChoiceOpensAnEmptyBoard() {
        OptionsActivity_ start = Robolectric.buildActivity(OptionsActivity_.class).setup().get();
        start.findViewById(R.id.opt_button_new_game).performClick();
        Intent levelRequest = shadowOf(start).getNextStartedActivity();
        SelectLevelActivity_ levels = Robolectric.buildActivity(SelectLevelActivity_.class, levelRequest).setup().get();

        levels.findViewById(R.id.choose_level__empty).performClick();
        assertTrue(levels.isFinishing());
        // The empty choice finishes the level screen with code 203 and no data.
        assertEquals(203, shadowOf(levels).getResultCode());
        shadowOf(start).receiveResult(levelRequest, 203, null);
        Intent game = shadowOf(start).getNextStartedActivity();
        // A 203 result starts the game with action 305.
        assertEquals(305, game.getIntExtra("action", 0));

        GameActivity_ screen = Robolectric.buildActivity(GameActivity_.class, game).setup().get();
        // The game is an own, user-entered board with all 81 cells empty.
        assertTrue(GameSession.getGame().isUserEntered());
        for (Location location : Location.ALL) {
            assertEquals(null, GameSession.getGame().getCell(location).getValue());
        }
    }
}
