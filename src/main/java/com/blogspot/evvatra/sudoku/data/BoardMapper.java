/*
 * Converts between database rows and BoardRecord objects for the boards table. Reading goes by
 * fixed cursor positions, and writing goes by positions in the inherited columns array, so both
 * depend on the column order declared in BoardDao.
 */
package com.blogspot.evvatra.sudoku.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.blogspot.evvatra.database.ColumnDesc;
import com.blogspot.evvatra.database.TableDesc;
import com.blogspot.evvatra.sudoku.engine.Level;

import java.util.Date;

final class BoardMapper extends TableDesc {

  BoardMapper(String name, ColumnDesc idColumn, ColumnDesc... columns) {
    super(name, idColumn, columns);
  }

  @Override
  public Object fromCursor(Cursor c) {
    // The generic hooks just cast or delegate, so any object passed to toValues must be a
    // BoardRecord.
    return readBoard(c);
  }

  @Override
  public void toValues(ContentValues values, Object o) {
    toValues(values, (BoardRecord) o);
  }

  /**
   * Column 0 is read as the id and column 1 as the type without null checks; every later column
   * becomes null when its SQL value is NULL.
   */
  public BoardRecord readBoard(Cursor c) {
    return new BoardRecord(
        c.getLong(0),
        c.getInt(1),
        c.isNull(2) ? null : Level.values()[c.getInt(2)],
        c.isNull(3) ? null : c.getInt(3),
        c.isNull(4) ? null : c.getString(4),
        c.isNull(5) ? null : c.getBlob(5),
        c.isNull(6) ? null : c.getBlob(6),
        c.isNull(7) ? null : c.getInt(7),
        c.isNull(8) ? null : c.getInt(8),
        c.isNull(9) ? null : c.getInt(9),
        !c.isNull(10) ? new Date(c.getLong(10)) : null
    );
  }

  /**
   * Writes the record's fields in the same order as readBoard's cursor columns 1 to 10; level is
   * written as its ordinal and solution time as epoch milliseconds.
   */
  public void toValues(ContentValues v, BoardRecord b) {
    v.put(columns[0].getName(), b.getType());
    // The record's level must be non-null here, since ordinal() is called on it.
    v.put(columns[1].getName(), b.getLevel().ordinal());
    v.put(columns[2].getName(), b.getNo());
    v.put(columns[3].getName(), b.getDescription());
    v.put(columns[4].getName(), b.getSolution());
    v.put(columns[5].getName(), b.getHints());
    v.put(columns[6].getName(), b.getDifficulty());
    v.put(columns[7].getName(), b.getBoardPoints());
    v.put(columns[8].getName(), b.getSolutionPoints());
    // The solution time must be set before saving, since getTime() is called on it.
    v.put(columns[9].getName(), b.getSolutionTime().getTime());
  }
}
