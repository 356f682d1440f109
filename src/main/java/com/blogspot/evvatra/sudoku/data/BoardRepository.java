/*
 * Turns stored board rows into game Board objects and records finished games. loadBoard decodes
 * the solution blob into 81 digits and the hints blob into a bit mask that marks given cells,
 * while createEmptyBoard builds an all-zero board without touching the database.
 */
package com.blogspot.evvatra.sudoku.data;

import com.blogspot.evvatra.database.Dao;
import com.blogspot.evvatra.sudoku.engine.Board;
import com.blogspot.evvatra.sudoku.engine.Cell;
import com.blogspot.evvatra.sudoku.engine.CellKind;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.engine.ScoreKeeper;
import com.blogspot.evvatra.sudoku.solver.Location;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public class BoardRepository {

  private final BoardDao dao;

  public BoardRepository(BoardDao dao) {
    this.dao = dao;
  }

  /**
   * The range is half-open on the puzzle number: from 10 and to 20 returns type-0 boards numbered
   * 10 through 19.
   */
  public List findBoardsInRange(int from, int to) {
    return dao.getTable().getBy("type = 0 and no >= ? and no < ?", from + "", to + "");
  }

  public Board loadBoard(final Level level, final int no) {
	// Only the first matching row is used; if no row matches, get(0) throws.
	BoardRecord boardRecord =
        (BoardRecord) dao.getTable().getBy("type = 0 and level = ? and no = ?", level.ordinal() + "", no + "").get(0);

    // The solution blob is read as a big integer and printed in decimal, so its digits, read left
    // to right, give the 81 cell values row by row.
    BigInteger solution = new BigInteger(boardRecord.getSolution());
    BigInteger hints = new BigInteger(boardRecord.getHints());

    // Unboxing to int requires board_points to be non-null for the loaded row.
    final int boardPoints = boardRecord.getBoardPoints();

    String puzzleSolution = solution.toString();

    Cell[][] cells = new Cell[9][9];
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) {
        // Cells are numbered row-major: row 1, column 2 gives index 2 + 9 × 1 = 11, which selects
        // both the solution digit and the hints bit.
        int index = j + 9 * i;

        final int value;

        value = Integer.parseInt(String.valueOf(puzzleSolution.charAt(index)));

        // A set bit in the hints mask marks a given, read-only cell.
        if (hints.testBit(index)) {
          cells[i][j] = new Cell(value, CellKind.READ_ONLY, Location.of(i, j));
        } else {
          cells[i][j] = new Cell(value, CellKind.WRITABLE, Location.of(i, j));
        }
      }
    }

    // The board's stored points seed the score keeper.
    return new Board(level, no, cells, new ScoreKeeper(boardPoints));
  }

  public Board createEmptyBoard() {
    Cell[][] cells = new Cell[9][9];

    // Every location in Location.ALL gets a writable cell holding 0, so no cell is left null.
    for (Location l : Location.ALL) {
      cells[l.row][l.column] = new Cell(0, CellKind.WRITABLE, l);
    }
    return new Board(cells, new ScoreKeeper(0), true);
  }

  /**
   * Loads the row by id, stamps the current time and the earned points, then saves the same record
   * back.
   */
  public void recordSolution(int id, int solutionPoints) {
    Dao table = dao.getTable();
    BoardRecord boardRecord = (BoardRecord) table.get(id);
    boardRecord.setSolutionTime(new Date());
    boardRecord.setSolutionPoints(solutionPoints);
    table.save(boardRecord);
  }
}
