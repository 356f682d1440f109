/*
 * One-shot layout listener that computes and applies the board size once the view has been laid
 * out.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GameActivity activity;
    final View view;


    LayoutReadyListener(GameActivity activity, View view) {
        this.activity = activity;
        this.view = view;

    }

    @Override
    public void onGlobalLayout() {
        if (this.view.getViewTreeObserver().isAlive()) {
            this.activity.computeBoardSize();
            this.activity.applyBoardSize();
            // Removing the listener after the first pass stops the board from being resized on
            // later layouts; the isAlive check guards against a dead observer, which throws when
            // used.
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
