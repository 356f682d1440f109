/*
 * Drives the start screen, OptionsActivity_, under Robolectric. Each test begins a fresh process
 * state, sets up preferences or a game session, builds the activity, and checks which buttons
 * show, their backgrounds, the rules and about dialogs, the store intent, and exit through button,
 * menu and back key.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.data.BoardDao;
import com.blogspot.evvatra.sudoku.data.BoardRepository;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.ui.IntegerProperty;
import com.blogspot.evvatra.ui.NewProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private Application app;

    @Before
    public void setUp() {
        // Every test starts from the application returned by NewProcess.begin, so session state
        // from other tests does not leak in.
        app = NewProcess.begin();
    }

    private OptionsActivity_ start() {
        // setup runs the full lifecycle, so the views hold their final visibility before
        // assertions.
        return Robolectric.buildActivity(OptionsActivity_.class).setup().get();
    }

    private static int visibility(OptionsActivity_ activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void withoutGameShowsCountersAndNewGameRulesAboutExitOnly() {
        // Values are stored before the activity starts, since the counters are read when it is
        // created.
        new IntegerProperty("points", 0).set(app, 1234);
        new IntegerProperty("boards", 0).set(app, 7);
        OptionsActivity_ activity = start();

        assertEquals("1234", ((TextView) activity.findViewById(R.id.top_points)).getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.top_boards)).getText().toString());
        for (int id : new int[]{R.id.opt_button_new_game, R.id.opt_button_rules, R.id.opt_button_about, R.id.opt_button_exit}) {
            assertEquals(View.VISIBLE, visibility(activity, id));
        }
        // With no game in memory or stored, none of the continue or restart buttons appear.
        for (int id : new int[]{R.id.opt_button_continue, R.id.opt_button_restart, R.id.opt_button_continue_last}) {
            assertEquals(View.GONE, visibility(activity, id));
        }
    }

    @Test
    public void gameInMemoryShowsContinueAndRestartInItsLevelColour() {
        // Example: HARD has ordinal 3, so its boards are numbered 3001 to 4000 and 3002 is the
        // second HARD board.
        GameSession.setGame(new BoardRepository(new BoardDao(app)).loadBoard(Level.HARD, 3002));
        OptionsActivity_ activity = start();

        assertEquals(View.VISIBLE, visibility(activity, R.id.opt_button_continue));
        assertEquals(View.VISIBLE, visibility(activity, R.id.opt_button_restart));
        assertEquals(View.GONE, visibility(activity, R.id.opt_button_continue_last));
        // The continue button takes the background drawable of the game's level.
        assertEquals(R.drawable.button_selector_hard,
                shadowOf(activity.findViewById(R.id.opt_button_continue).getBackground()).getCreatedFromResId());
    }

    @Test
    public void storedGameOfAnotherProcessShowsContinueLast() {
        // Only the stored copy survives the new process; the in-memory game is gone, so
        // continue_last shows instead of continue.
        GameSession.saveGame(app, new BoardRepository(new BoardDao(app)).createEmptyBoard());
        NewProcess.begin();
        OptionsActivity_ activity = start();

        assertEquals(View.VISIBLE, visibility(activity, R.id.opt_button_continue_last));
        assertEquals(View.GONE, visibility(activity, R.id.opt_button_continue));
        // An empty board gives the empty-level background.
        assertEquals(R.drawable.button_selector_empty,
                shadowOf(activity.findViewById(R.id.opt_button_continue_last).getBackground()).getCreatedFromResId());
    }

    @Test
    public void rulesDialogOpensAndCloses() {
        OptionsActivity_ activity = start();
        activity.findViewById(R.id.opt_button_rules).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.rules_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dismissal is posted, so the main looper must be idled before the dialog reports
        // itself closed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutDialogShowsMessageAndVoteAsksForTheStorePage() {
        OptionsActivity_ activity = start();
        activity.findViewById(R.id.opt_button_about).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.about_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The vote button starts a VIEW intent on the market link for the app's package id.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.blogspot.evvatra.sudoku", store.getDataString());

        // The dialog is opened again, because the first one was answered with vote.
        activity.findViewById(R.id.opt_button_about).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitShowsToastAndSendsTaskBack() {
        OptionsActivity_ activity = start();
        activity.findViewById(R.id.opt_button_exit).performClick();

        assertEquals(app.getString(R.string.common_exit_hint_2), ShadowToast.getTextOfLatestToast());
        // The exit button shows the second exit hint and moves the task to the back.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void optionsMenuExitVoteAndAbout() {
        OptionsActivity_ activity = start();

        shadowOf(activity).clickMenuItem(R.id.common_menu_vote);
        assertEquals("market://details?id=com.blogspot.evvatra.sudoku", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.common_menu_about);
        assertEquals(app.getString(R.string.about_dialog_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Vote and about leave the task in front; only exit moves it back.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        shadowOf(activity).clickMenuItem(R.id.common_menu_exit);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backShowsHintThenSecondPressInTimeSendsTaskBack() {
        OptionsActivity_ activity = start();
        // The same key event is sent twice straight away, so the second press falls inside the
        // confirm window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.common_exit_hint_1), ShadowToast.getTextOfLatestToast());
        // The first press only warns and keeps the task in front.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.common_exit_hint_2), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
