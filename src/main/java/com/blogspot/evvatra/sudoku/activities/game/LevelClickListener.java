/*
 * Click listener that starts a game through its controller, passing the activity, the action code
 * and the progress callback fixed at construction, so every click of one instance passes the same
 * arguments.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Activity;
import android.view.View;

import com.blogspot.evvatra.sudoku.engine.ProgressListener;

class LevelClickListener implements View.OnClickListener {

    final GameController owner;
    final Activity activity;
    final int action;
    final ProgressListener callback;


    LevelClickListener(GameController owner, Activity activity, int action, ProgressListener callback) {
        this.owner = owner;
        this.activity = activity;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.owner.startGame(this.activity, this.action, this.callback);
    }

}
