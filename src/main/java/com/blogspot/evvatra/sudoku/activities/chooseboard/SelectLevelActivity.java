/*
 * Lets the user pick a difficulty and opens the board list for it with request code 102. A board
 * chosen there is passed back to this activity's own caller.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

public class SelectLevelActivity extends AppCompatActivity {

    void setupTitlebar() {
        TypefaceUtils.applyLightFont(this, R.id.titlebar_app_name);
        TypefaceUtils.applyLightFont(this, R.id.titlebar_hint);
    }

    void selectVeasy() {
        startBoardSelection(Level.VEASY);
    }

    void selectEasy() {
        startBoardSelection(Level.EASY);
    }

    void selectNormal() {
        startBoardSelection(Level.NORMAL);
    }

    void selectHard() {
        startBoardSelection(Level.HARD);
    }

    void selectVhard() {
        startBoardSelection(Level.VHARD);
    }

    void exitWithResult() {
        // Closes with result code 203 and no data.
        setResult(203);
        finish();
    }

    private void startBoardSelection(Level level) {
        // Request code 102 is not checked on return; only the result code matters.
        SelectBoardActivity_.intentBuilder(this).level(level).startForResult(102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 202 closes this screen; any other result, such as backing out of the board
        // list, leaves the level choice open.
        if (resultCode == 202) {
            // Forward the selected board to the calling activity.
            setResult(202, data);
            finish();
        }
    }
}
