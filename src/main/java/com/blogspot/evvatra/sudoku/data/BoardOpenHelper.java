/*
 * Supplies the board table's database helper, whose create and upgrade callbacks only write a
 * debug log under BoardDao's tag.
 */
package com.blogspot.evvatra.sudoku.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.blogspot.evvatra.database.DatabaseHelper;
import com.blogspot.evvatra.database.TableDesc;

class BoardOpenHelper extends DatabaseHelper {

  BoardOpenHelper(Context context, String name, int version, TableDesc... tableDescs) {
    super(context, name, version, tableDescs);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Nothing here creates tables; this override only logs.
    Log.d(BoardDao.TAG, "onCreate");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // No migration runs here; the old and new version numbers are only logged.
    Log.d(BoardDao.TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
  }
}
