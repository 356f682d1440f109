/*
 * Checks BoardRepository over BoardDao against the bundled sudoku.db: range queries by board
 * number, loading one board as an engine Board, and stamping a solved board's time and points.
 * Each test builds the repository on the Application from NewProcess.begin, and the last test
 * edits the database file directly before going through the repository.
 */
package com.blogspot.evvatra.sudoku.data;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.Cell;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.solver.Location;
import com.blogspot.evvatra.ui.NewProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BoardRepositoryTest {
    private Application app;
    private BoardRepository repository;

    @Before
    public void setUp() {
        app = NewProcess.begin();
        repository = new BoardRepository(new BoardDao(app));
    }

    @Test
    public void rangeGivesOneLevelsBoardsAndNoneWhereThereAreNone() {
        // The range is half-open, so 2001 to 3001 gives numbers 2001 to 3000, all of level NORMAL.
        // Each id is one below its number, for example number 2001 has id 2000. Nothing exists
        // from 9001 on.
        List boards = repository.findBoardsInRange(2001, 3001);
        assertEquals(1000, boards.size());
        for (Object o : boards) {
            BoardRecord board = (BoardRecord) o;
            assertEquals(Level.NORMAL, board.getLevel());
            assertEquals(board.getNo() - 1, board.getId().intValue());
        }
        assertTrue(repository.findBoardsInRange(9001, 9101).isEmpty());
    }

    @Test
    public void loadedBoardHasReadOnlyGivensAndWritableCellsWithTheSolution() {
        Board board = repository.loadBoard(Level.HARD, 3005);
        assertEquals(Level.HARD, board.puzzle);
        assertEquals(Integer.valueOf(3005), board.puzzleNumber);
        int givens = 0;
        // Each row's solutions must cover nine distinct digits; givens show their solution and
        // writable cells start empty.
        for (int row = 0; row < 9; row++) {
            Set<Integer> digits = new HashSet<Integer>();
            for (int column = 0; column < 9; column++) {
                Cell cell = board.getCell(Location.of(row, column));
                digits.add((int) cell.solution);
                if (cell.isWritable()) {
                    assertNull(cell.getValue());
                } else {
                    givens++;
                    assertEquals(Integer.valueOf(cell.solution), cell.getValue());
                }
            }
            assertEquals(9, digits.size());
        }
        BoardRecord record = (BoardRecord) repository.findBoardsInRange(3005, 3006).get(0);
        // The number of givens equals 81 minus the difficulty, so difficulty counts the blank
        // cells.
        assertEquals(81 - record.getDifficulty(), givens);
    }

    @Test
    public void recordSolutionStampsTimeAndPointsOfThatBoardOnly() {
        // recordSolution takes the id 1004, which belongs to board number 1005; board 1006 is left
        // without a solution time.
        repository.recordSolution(1004, 150);
        List boards = repository.findBoardsInRange(1005, 1007);
        BoardRecord solved = (BoardRecord) boards.get(0);
        assertEquals(Integer.valueOf(1005), solved.getNo());
        assertEquals(Integer.valueOf(150), solved.getSolutionPoints());
        assertNotNull(solved.getSolutionTime());
        assertNull(((BoardRecord) boards.get(1)).getSolutionTime());
    }

    @Test
    public void aSolutionIsRecordedOnABoardWithoutDifficulty() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("sudoku.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Clears the difficulty of id 1004, so the recording must succeed while difficulty stays
        // null.
        db.execSQL("UPDATE boards SET difficulty = NULL WHERE _id = ?", new Object[]{1004});
        db.close();
        repository.recordSolution(1004, 150);
        BoardRecord solved = (BoardRecord) repository.findBoardsInRange(1005, 1006).get(0);
        assertEquals(Integer.valueOf(150), solved.getSolutionPoints());
        assertNull(solved.getDifficulty());
    }
}
