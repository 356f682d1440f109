/*
 * Sets up access to the stored puzzle table by describing its eleven columns once and handing that
 * description both to the database helper and to the DAO factory. The table handle is looked up by
 * the schema's name and exposed through getTable for the repository to query and save boards.
 */
package com.blogspot.evvatra.sudoku.data;

import android.content.Context;

import com.blogspot.evvatra.database.AbstractDaoFactory;
import com.blogspot.evvatra.database.ColumnDesc;
import com.blogspot.evvatra.database.ColumnType;
import com.blogspot.evvatra.database.Dao;
import com.blogspot.evvatra.database.TableDesc;

public class BoardDao extends AbstractDaoFactory {
  static final String TAG = BoardDao.class.getSimpleName();

  /**
   * The first column, _id, is passed as the mapper's id column; readBoard reads cursor columns by
   * position, so this order must match its indices 0 to 10.
   */
  private static final TableDesc BOARD_SCHEMA = new BoardMapper("boards",
      new ColumnDesc("_id", ColumnType.ID, false),
      new ColumnDesc("type", ColumnType.INTEGER, true),
      new ColumnDesc("level", ColumnType.INTEGER, false),
      new ColumnDesc("no", ColumnType.INTEGER, false),
      new ColumnDesc("desc", ColumnType.TEXT, false),
      new ColumnDesc("solution", ColumnType.BLOB, true),
      new ColumnDesc("hints", ColumnType.BLOB, true),
      new ColumnDesc("difficulty", ColumnType.INTEGER, false),
      new ColumnDesc("board_points", ColumnType.INTEGER, false),
      new ColumnDesc("solution_points", ColumnType.INTEGER, false),
      new ColumnDesc("solution_time", ColumnType.INTEGER, false));

  public BoardDao(Context context) {
    // Opens the database named sudoku at schema version 2 with the single board table.
    super(new BoardOpenHelper(context, "sudoku", 2, BOARD_SCHEMA), BOARD_SCHEMA);
  }

  /**
   * This initializer runs after the super constructor has finished, so the factory already knows
   * BOARD_SCHEMA when the table is looked up.
   */
  private Dao table = getDao(BOARD_SCHEMA.getName());


  public Dao getTable() {
    return table;
  }
}
