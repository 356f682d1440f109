/*
 * Lists the boards of one difficulty level. loadBoards needs level set beforehand and the layout
 * already in place, since it reads the list view from that layout.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.widget.ListView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.data.BoardDao;
import com.blogspot.evvatra.sudoku.data.BoardRecord;
import com.blogspot.evvatra.sudoku.data.BoardRepository;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

import java.util.List;

public class SelectBoardActivity extends AppCompatActivity {

    /**
     * Comes from the starting intent; loadBoards reads its ordinal, so it must be set before
     * loading.
     */
    Level level;

    void loadBoards() {
        BoardRepository repository = new BoardRepository(new BoardDao(this));
        // Each level owns a block of 1000 board numbers, starting at 1.
        int boardOffset = (level.ordinal() * 1000) + 1;

        List<BoardRecord> boards = repository.findBoardsInRange(boardOffset, boardOffset + 1000);
        SparseArray<BoardRecord> boardsByNo = new SparseArray<>();
        for (BoardRecord boardRecord : boards) {
            // Keys are the record id plus one, and the adapter and buttons look up boards by these
            // keys.
            boardsByNo.put(boardRecord.getId().intValue() + 1, boardRecord);
        }

        TypefaceUtils.applyLightFont(this, R.id.titlebar_app_name);
        TypefaceUtils.applyLightFont(this, R.id.titlebar_hint);

        BoardAdapter adapter = new BoardAdapter(this, this, R.layout.select_board_item, boards,
                boardOffset, boardsByNo);
        ListView boardList = (ListView) findViewById(R.id.choose_board_list);
        boardList.setAdapter(adapter);
    }

}
