/*
 * Resets the app's in-memory state by bumping Prefs.generation and clearing GameSession's game,
 * then makes sure the boards database file exists, and returns the application for the test.
 */
package com.blogspot.evvatra.ui;

import android.app.Application;

import com.blogspot.evvatra.sudoku.activities.GameSession;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: forgets what the app keeps in memory, as a new process does, and has the boards
 * database in place, as the start screen leaves it.
 */
public class NewProcess {

    public static Application begin() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.generation++;
        GameSession.setGame(null);
        FileUtils.ensureFile(app, "sudoku.db", app.getDatabasePath("sudoku.db").getPath());
        return app;
    }
}
