/*
 * Feeds a list view with board buttons, looking up each row's board by number in a sparse array
 * rather than by list position. Each new button gets a selection handler that reports back through
 * the owning activity, and rows reuse a recycled button view when one is given.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.blogspot.evvatra.sudoku.data.BoardRecord;

import java.util.List;

@SuppressWarnings("unchecked")
class BoardAdapter extends ArrayAdapter {

    final SelectBoardActivity activity;
    final int boardOffset;
    final SparseArray boards;

    BoardAdapter(SelectBoardActivity activity, Context context, int resId,
                 List<BoardRecord> boards, int boardOffset, SparseArray boardsNo) {
        super(context, resId, boards);
        this.activity = activity;
        this.boardOffset = boardOffset;
        this.boards = boardsNo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoardButtonView boardButtonView;
        if (convertView == null) {
            boardButtonView = InflatedBoardButtonView.create(getContext(), new BoardSelectionHandler(this));
        } else {
            boardButtonView = (BoardButtonView) convertView;
        }
        // Row numbers continue from the level's first board number; for example, offset 2001 and
        // position 4 look up key 2005.
        int boardNo = boardOffset + position;
        boardButtonView.bind((BoardRecord) boards.get(boardNo), boardOffset, position, boards);
        return boardButtonView;
    }
}
