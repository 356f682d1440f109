/*
 * Adapts one inflated board row to the HasViews lookup, sending every id search to that row's own
 * view tree, so matches never come from other rows.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Finds the child views of a board row for its notifier, since a View cannot implement HasViews
 * itself.
 */
class BoardButtonViews implements HasViews {
    final View boardView;

    BoardButtonViews(View boardView) {
        this.boardView = boardView;
    }

    @Override
    public View findViewById(int id) {
        return boardView.findViewById(id);
    }
}
