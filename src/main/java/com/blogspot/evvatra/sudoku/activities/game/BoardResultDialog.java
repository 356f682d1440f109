/*
 * Win dialog shown after a standard board is solved. Both of its choices end the game activity
 * with result code 202, carrying the level and board to play next. "Next game" moves to the
 * following board in the same level, or to the next level after a board number divisible by 1000.
 * "Play again" sends back the current level and board unchanged.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.Context;
import android.content.Intent;

import com.blogspot.evvatra.sudoku.engine.GameResult;
import com.blogspot.evvatra.sudoku.engine.Level;

class BoardResultDialog extends WinDialog {

    final BoardSolvedListener listener;


    BoardResultDialog(BoardSolvedListener listener, Context context, GameResult result) {
        super(context, result);
        this.listener = listener;
    }

    @Override
    protected void onNextGame() {
        Level nextLevel;
        int nextBoard;
        // last board of a level: continue with the next level, wrapping after the hardest one
        if (this.listener.activity.gameController.getBoard().puzzleNumber % 1000 == 0) {
            nextLevel = this.listener.activity.gameController.getLevel().next();
            // Board numbers run on across levels, so with N levels up to VHARD, board 2000 becomes
            // 2001 and board N*1000 becomes 1.
            nextBoard = this.listener.activity.gameController.getBoard().puzzleNumber % ((Level.VHARD.ordinal() + 1) * 1000) + 1;
        } else {
            nextLevel = this.listener.activity.gameController.getLevel();
            nextBoard = this.listener.activity.gameController.getBoard().puzzleNumber + 1;
        }
        this.listener.activity.setResult(202, new Intent(this.listener.activity, GameActivity.class).putExtra("level", nextLevel).putExtra("board", nextBoard));
        this.listener.activity.finish();
    }

    @Override
    protected void onPlayAgain() {
        this.listener.activity.setResult(202, new Intent(this.listener.activity, GameActivity.class).putExtra("level", this.listener.activity.gameController.getLevel()).putExtra("board", this.listener.activity.gameController.getBoard().puzzleNumber));
        this.listener.activity.finish();
    }

}
