/*
 * Reads and writes entities of one table through the shared DatabaseHelper, with TableDesc
 * converting between entities and ContentValues or cursor rows. save inserts when the entity has
 * no id and stores the generated id back on it, otherwise it updates the row with that id. get
 * loads one row by id, and getBy loads every row matching a selection.
 */
package com.blogspot.evvatra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Dao {
    private static final String TAG = Dao.class.getSimpleName();
    protected TableDesc table;
    protected DatabaseHelper database;

    public Dao(DatabaseHelper database, TableDesc table) {
        this.database = database;
        this.table = table;
    }

    public long save(Entity entity) {
        SQLiteDatabase db = database.getWritableDatabase();
        Log.i(TAG, "save(" + entity + ") BEGIN");
        ContentValues values = new ContentValues();
        table.toValues(values, entity);
        if (entity.getId() == null) {
            // A row that is not inserted throws SQLException, and the entity keeps its null id.
            long id = db.insertOrThrow(table.getName(), null, values);
            Log.i(TAG, "Inserting " + table.getName() + " with id: " + id);
            entity.setId(id);
        } else {
            // The id is concatenated into the where clause; rows is 0 when no row has that id, and
            // no row is inserted in that case.
            int rows = db.update(table.getName(), values, table.getIdColumn().getName() + " = " + entity.getId(), null);
            Log.i(TAG, "Updating " + table.getName() + " with id: " + entity.getId() + ", rows affected: " + rows);
        }
        Log.i(TAG, "save END");
        // The writable database is closed after each save, so the helper opens it again on the
        // next call.
        db.close();
        // After an insert this is the generated id, after an update the id the entity already had.
        return entity.getId();
    }

    public Entity get(long id) {
        Log.i(TAG, "get(" + id + ") " + table.getName() + " BEGIN");
        // Selects all columns, id first, of the row whose id equals the argument.
        Cursor cursor = database.getWritableDatabase().query(table.getName(), table.getColumnNames(), table.getIdColumn().getName() + " = " + id, null,
                null, null, null);
        cursor.moveToFirst();
        Entity entity = (Entity) table.fromCursor(cursor);
        cursor.close();
        Log.i(TAG, "get END");
        return entity;
    }

    /**
     * selection is an SQL where clause whose ? placeholders are filled in order from
     * selectionArgs; a null selection matches every row of the table.
     */
    public List getBy(String selection, String... selectionArgs) {
        Log.i(TAG, "getBy(" + selection + ", " + Arrays.toString(selectionArgs) + ") " + table.getName() + " BEGIN");
        List entities = new ArrayList();
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = db.query(table.getName(), table.getColumnNames(), selection, selectionArgs, null, null, null);
        // On an empty result isAfterLast is already true, so the loop does not run and an empty
        // list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            entities.add((Entity) table.fromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        // The database is closed only after the cursor has been fully read and closed.
        db.close();
        Log.i(TAG, "getBy END");
        return entities;
    }
}
