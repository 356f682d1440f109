/*
 * Base activity for the sudoku screens. It gives the back key a two-press exit. It builds the
 * options menu from an optional subclass menu plus a shared one, and it handles the shared exit,
 * vote and about items. Subclasses steer it through shouldInterceptBack, getOptionsMenuResId and
 * handleExtraMenuItem, whose defaults leave the shared behaviour in place. The toast and the last
 * press time persist between key events so the second back press can be timed against the first.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.blogspot.evvatra.ui.AboutDialog;
import com.blogspot.evvatra.sudoku.R;

public class AbstractSudokuActivity extends AppCompatActivity {
    private static final String logTag = AbstractSudokuActivity.class.getSimpleName();

    private Toast toast;
    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the very first press
     * always fall outside the 2500 ms window.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(logTag, "onCreate BEGIN");
        super.onCreate(savedInstanceState);

        Log.d(logTag, "onCreate END");
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long ts = System.currentTimeMillis();
        try {
            Log.d(logTag, "onKeyDown BEGIN");

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Tri-state hook: TRUE swallows the key, FALSE hands it straight to the platform,
                // and null (the default) turns on the two-press exit below.
                Boolean result = shouldInterceptBack();
                if ((result != null) && result) {
                    return true;
                }

                if (result == null) {
                    long t = System.currentTimeMillis();
                    // Example: a press at 10000 ms shows hint 1. Another press at 11200 ms is 1200
                    // ms later, under 2500, so it exits; a press at 13000 ms instead would show
                    // the hint again and restart the window.
                    if (t - lastBackPressTime >= 2500) {
                        toast = Toast.makeText(this, R.string.common_exit_hint_1, Toast.LENGTH_SHORT);
                        toast.show();
                        lastBackPressTime = t;
                        return true;
                    } else {
                        if (toast != null) {
                            // Hides the first hint before the second one appears.
                            toast.cancel();
                        }
                        Toast.makeText(this, R.string.common_exit_hint_2, Toast.LENGTH_SHORT).show();
                        // second press in time: send the task to the background
                        moveTaskToBack(true);
                    }
                }
            }
            return super.onKeyDown(keyCode, event);
        } finally {
            Log.d(logTag, "onKeyDown END: " + (System.currentTimeMillis() - ts));
        }
    }

    protected Boolean shouldInterceptBack() {
        return null;
    }

    protected Integer getOptionsMenuResId() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(logTag, "onCreateOptionsMenu BEGIN");
        MenuInflater menuInflater = getMenuInflater();

        // Subclass items are inflated before the shared menu, so they come first in inflation
        // order.
        if (getOptionsMenuResId() != null) {
            menuInflater.inflate(getOptionsMenuResId(), menu);
        }
        menuInflater.inflate(R.menu.common_menu, menu);

        Log.d(logTag, "onCreateOptionsMenu END");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(logTag, "onOptionsItemSelected BEGIN");
        if (!handleExtraMenuItem(item.getItemId())) {
            if (item.getItemId() == R.id.common_menu_exit) {
                moveTaskToBack(true);
            } else if (item.getItemId() == R.id.common_menu_vote) {
                // Tries the store app's market URI first; if starting it throws, the same app page
                // opens through its web URI instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.blogspot.evvatra.sudoku")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.blogspot.evvatra.sudoku")));
                }
            } else if (item.getItemId() == R.id.common_menu_about) {
                AboutDialog.show(this, R.drawable.ic_launcher, "com.blogspot.evvatra.sudoku", R.string.about_dialog_message);
            }
            Log.d(logTag, "onOptionsItemSelected END");
        }
        // Every item counts as handled, whether or not it matched.
        return true;
    }

    protected boolean handleExtraMenuItem(int itemId) {
        return false;
    }
}
