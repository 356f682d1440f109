/*
 * Opens the database file named dbname with ".db" appended and builds its schema from the given
 * table descriptions. On creation each table's create statement runs in the order given; on a
 * version change every table is dropped and recreated, so stored rows are lost.
 */
package com.blogspot.evvatra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final TableDesc[] tables;

    public DatabaseHelper(Context context, String dbname, int version, TableDesc... tables) {
        // SQLiteOpenHelper compares this version with the stored one to decide whether onUpgrade
        // runs.
        super(context, dbname + ".db", null, version);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.w(DatabaseHelper.class.getName(), "Creating database");
        for (TableDesc table : tables) {
            database.execSQL(table.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        for (TableDesc table : tables) {
            db.execSQL(table.getDropSql());
        }
        onCreate(db);
    }

}
