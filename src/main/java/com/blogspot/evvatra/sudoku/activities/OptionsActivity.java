/*
 * Main menu screen. It shows the stored points and boards counters, shows only the resume buttons
 * that fit the current game state, and starts the level picker or the game activity for a result.
 * OptionsActivity_ fills its view fields before setUpViews runs, and button clicks arrive through
 * small listener classes that call the package-private methods here. When a launched activity
 * returns, onActivityResult refreshes the counters and may start a new game activity, depending on
 * the result code.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blogspot.evvatra.ui.AboutDialog;
import com.blogspot.evvatra.ui.FileUtils;
import com.blogspot.evvatra.ui.IntegerProperty;
import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.activities.chooseboard.SelectLevelActivity_;
import com.blogspot.evvatra.sudoku.activities.game.GameActivity_;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

public class OptionsActivity extends AbstractSudokuActivity {
    View continueLastButton;

    View continueButton;

    View restartButton;

    TextView boardsView;

    TextView pointsView;

    private IntegerProperty pointsCounter = new IntegerProperty("points", 0);
    private IntegerProperty boardsCounter = new IntegerProperty("boards", 0);

    void setUpViews() {
        // Calls FileUtils.ensureFile with the sudoku.db name and the path the platform gives for
        // that database before the screen is used.
        FileUtils.ensureFile(this, "sudoku.db", getDatabasePath("sudoku.db").getPath());
        TypefaceUtils.applyLightFont(this, R.id.titlebar_app_name);
        TypefaceUtils.applyLightFont(this, R.id.top_points_label);
        TypefaceUtils.applyLightFont(this, R.id.top_boards_label);
        updateStats();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStats();
        // With a game in memory, restart and continue are offered. Otherwise the stored game is
        // loaded; through setGame this also makes it the in-memory game, so the next resume takes
        // this first branch.
        if (GameSession.hasGame()) {
            restartButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            continueLastButton.setVisibility(View.GONE);
        } else if (GameSession.loadGame(this) != null) {
            restartButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            continueLastButton.setVisibility(View.VISIBLE);
        } else {
            restartButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            continueLastButton.setVisibility(View.GONE);
        }
        // Tints all three buttons by the current game's puzzle value; this also covers a game just
        // loaded above.
        if (GameSession.getGame() != null) {
            int drawable;
            // A null puzzle gets the empty selector, and any value besides the four named below
            // falls to the vhard selector.
            if (GameSession.getGame().puzzle == null) {
                drawable = R.drawable.button_selector_empty;
            } else {
                switch (GameSession.getGame().puzzle) {
                case VEASY:
                    drawable = R.drawable.button_selector_veasy;
                    break;
                case EASY:
                    drawable = R.drawable.button_selector_easy;
                    break;
                case NORMAL:
                    drawable = R.drawable.button_selector_normal;
                    break;
                case HARD:
                    drawable = R.drawable.button_selector_hard;
                    break;
                default:
                    drawable = R.drawable.button_selector_vhard;
                    break;
                }
            }
            restartButton.setBackgroundResource(drawable);
            continueButton.setBackgroundResource(drawable);
            continueLastButton.setBackgroundResource(drawable);
        }
    }

    //***** NEW ******
    void openSelectLevel() {
        // Every launch here uses request code 102, and onActivityResult reads only the result
        // code.
        SelectLevelActivity_.intentBuilder(this).startForResult(102);
    }

    void restartGame() {
        //noinspection ConstantConditions
        GameActivity_.intentFor(this).mode(303).startForResult(102);
    }

    void continueGame() {
        //noinspection ConstantConditions
        GameActivity_.intentFor(this).mode(302).startForResult(102);
    }

    void continueLastGame() {
        //noinspection ConstantConditions
        GameActivity_.intentFor(this).mode(304).startForResult(102);
    }

    //***** RULES ******
    void showRules() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rules_title)
                .setIcon(R.drawable.ic_launcher)
                .setMessage(R.string.rules_message)
                .setNegativeButton(R.string.rules_close, new DismissListener(this))
                .setCancelable(true)
                .create().show();
    }

    //***** ABOUT ******
    void showAbout() {
        AboutDialog.show(this, R.drawable.ic_launcher, "com.blogspot.evvatra.sudoku", R.string.about_dialog_message);
    }

    //***** EXIT ******
    void exitApp() {
        Toast.makeText(this, R.string.common_exit_hint_2, Toast.LENGTH_SHORT).show();
        // send the task to the background
        moveTaskToBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        updateStats();
        // Result 202 carries the chosen level and a board number into a new game launch, with the
        // board defaulting to 1 if the extra is missing. Result 203 launches with mode 305 and no
        // extras, and any other code only refreshes the counters.
        if (resultCode == 202) {
            GameActivity_.intentFor(this)
                    .mode(301)
                    .level((Level) data.getSerializableExtra("level"))
                    .board(data.getIntExtra("board", 1))
                    .startForResult(102);
        } else if (resultCode == 203) {
            GameActivity_.intentFor(this)
                    .mode(305)
                    .startForResult(102);
        }
    }

    private void updateStats() {
        // Reads each persisted counter and shows it as text. Both views must already be bound;
        // setUpViews and onResume both run after view binding.
        pointsView.setText(String.valueOf(pointsCounter.get(this, true)));
        boardsView.setText(String.valueOf(boardsCounter.get(this, true)));
    }
}
