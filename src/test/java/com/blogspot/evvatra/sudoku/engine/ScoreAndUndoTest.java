/*
 * Checks two engine pieces: ScoreKeeper's scoring from elapsed time, wrong entries and hints, and
 * UndoStack's snapshot history of a Board. The undo test pushes a snapshot after every move, so
 * undo returns the snapshot below the top, and a new push discards anything that could have been
 * redone.
 */
package com.blogspot.evvatra.sudoku.engine;

import com.blogspot.evvatra.sudoku.solver.Location;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ScoreAndUndoTest {

    @Test
    public void scoreFallsWithTimeNeverBelowZeroAndPenaltiesAreSubtracted() {
        ScoreKeeper keeper = new ScoreKeeper(1000);
        // With base 1000, 54,000,000 ms is expected to give a bonus of 500, and two wrong entries
        // plus one hint together give a penalty of -250.
        keeper.setElapsed(54000000L);
        keeper.countWrongEntry();
        keeper.countWrongEntry();
        keeper.countHint();
        GameResult result = keeper.computeScore();
        assertEquals(1000, result.gamePoints);
        assertEquals(500, result.bonus);
        assertEquals(-250, result.penalty);
        assertEquals(250, result.total);
        assertEquals(250, result.points);

        // A much longer time must clamp the bonus at 0 rather than make it negative.
        keeper.setElapsed(200000000L);
        assertEquals(0, keeper.computeScore().bonus);
        keeper.reset();
        assertEquals(1000, keeper.computeScore().total);
    }

    @Test
    public void aMoveAfterUndoDropsTheStepsThatCouldBeRedone() throws Exception {
        Cell[][] cells = new Cell[9][9];
        for (Location location : Location.ALL) {
            cells[location.row][location.column] = new Cell(location.column + 1, CellKind.WRITABLE, location);
        }
        Board board = new Board(cells, new ScoreKeeper(0), true);
        UndoStack stack = new UndoStack();
        stack.push(board);
        board.selectPosition(Location.of(0, 0));
        // The first snapshot, pushed before any entry, reads null at (0,0), so the Cell
        // constructor's number is not the shown value.
        board.enterValue(1, null);
        stack.push(board);
        board.enterValue(2, null);
        stack.push(board);

        Board back = stack.undo();
        assertEquals(Integer.valueOf(1), back.getCell(Location.of(0, 0)).getValue());
        back.enterValue(3, null);
        stack.push(back);
        assertFalse(stack.canRedo());
        assertEquals(Integer.valueOf(1), stack.undo().getCell(Location.of(0, 0)).getValue());
        assertNull(stack.undo().getCell(Location.of(0, 0)).getValue());
        assertFalse(stack.canUndo());
        assertTrue(stack.canRedo());
    }
}
