/*
 * Checks that stored preferences which can't be read as the expected type fall back to a default,
 * and that ensureFile overwrites an empty database file with the bundled asset.
 */
package com.blogspot.evvatra.ui;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesAndFilesTest {

    @Test
    public void unreadableStoredValuesFallBack() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("points", 42)
                .putString("game", "[1, 2, 3]")
                .commit();
        assertEquals(42, new IntegerProperty("points", 0).get(app));
        // The plain string under game is not a value SerializableProperty can read, so get must
        // return the default.
        assertEquals("none", new SerializableProperty("game", "none").get(app));
    }

    @Test
    public void emptyFileIsReplacedByTheAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("sudoku.db");
        file.getParentFile().mkdirs();
        file.delete();
        // The file exists but is empty, and it must still be replaced. available() on the fresh
        // asset stream is taken as the asset's full size.
        assertTrue(file.createNewFile());

        FileUtils.ensureFile(app, "sudoku.db", file.getPath());
        assertEquals(app.getAssets().open("sudoku.db").available(), file.length());
    }
}
