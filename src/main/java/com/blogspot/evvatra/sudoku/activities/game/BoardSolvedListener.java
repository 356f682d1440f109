/*
 * Reacts to a solved board by adding the result's points and one solved board to the stored
 * totals, then shows a follow-up dialog whose kind depends on the game type.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.support.v7.app.AlertDialog;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.GameResult;
import com.blogspot.evvatra.sudoku.engine.GameType;
import com.blogspot.evvatra.sudoku.engine.ProgressListener;

class BoardSolvedListener implements ProgressListener {

    final GameActivity activity;


    BoardSolvedListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(GameResult result) {
        activity.pointsPref.set(activity, (Integer) activity.pointsPref.get(activity) + result.points);
        activity.boardsPref.set(activity, (Integer) activity.boardsPref.get(activity) + 1);
        if (activity.gameController.getGameType() == GameType.STANDARD) {
            // Standard games record the solution under the puzzle number minus one, so puzzle 1 is
            // stored at 0, and pause the timer before the win dialog appears.
            activity.repository.recordSolution(activity.gameController.getBoard().puzzleNumber - 1, result.points);
            activity.titleBar.pauseTimer();
            new BoardResultDialog(this, activity, result).show();
        } else {
            // Other game types get a non-cancelable dialog whose two buttons both reset the game:
            // one keeps the activity open and the other closes it.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.you_won_title)
                    .setMessage(R.string.you_won_board_solved)
                    .setCancelable(false)
                    .setPositiveButton(R.string.you_won_again_text, new ResetGameListener(this))
                    .setNegativeButton(R.string.you_won_close, new ResetAndExitListener(this))
                    .create()
                    .show();
        }
    }

}
