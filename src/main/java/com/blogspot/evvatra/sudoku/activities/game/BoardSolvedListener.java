package com.blogspot.evvatra.sudoku.activities.game;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.GameResult;
import com.blogspot.evvatra.sudoku.engine.GameType;
import com.blogspot.evvatra.sudoku.engine.ProgressListener;

/**
 * Runs when a board is solved. It adds the points and one solved board to the stored totals before
 * showing a dialog.
 */
class BoardSolvedListener implements ProgressListener {

    final GameActivity activity;


    BoardSolvedListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(GameResult result) {
        activity.pointsPref.put(activity, (Integer) activity.pointsPref.get(activity) + result.points);
        activity.boardsPref.put(activity, (Integer) activity.boardsPref.get(activity) + 1);
        if (activity.gameController.getGameType() == GameType.STANDARD) {
            // Scores are stored at board minus one, so board 1 is saved at index 0. Only standard
            // games save a score and pause the timer.
            activity.repository.saveScore(activity.gameController.getBoard() - 1, result.points);
            activity.titleBar.pauseTimer();
            new BoardResultDialog(this, activity, result).show();
        } else {
            // For other game types, both buttons reset the game. One stays in the activity and the
            // other exits.
            new android.support.v7.app.n(activity)
                    .a(R.string.you_won_title)
                    .b(R.string.you_won_board_solved)
                    .a(false)
                    .a(R.string.you_won_again_text, new ResetGameListener(this))
                    .b(R.string.you_won_close, new ResetAndExitListener(this))
                    .b()
                    .show();
        }
    }

}
