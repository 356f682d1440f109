/*
 * Builds one Dao per table description passed to the constructor, keyed by table name and sharing
 * the given DatabaseHelper; getDao then looks a Dao up by that name.
 */
package com.blogspot.evvatra.database;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDaoFactory {
    private static final String TAG = AbstractDaoFactory.class
            .getSimpleName();
    private Map daos = new HashMap();
    DatabaseHelper database;

    public AbstractDaoFactory(DatabaseHelper database, TableDesc... tables) {
        Log.d(TAG, "AbstractDaoFactory BEGIN");
        this.database = database;
        for (TableDesc table : tables) {
            // A later table with the same name replaces the earlier Dao.
            daos.put(table.getName(), new Dao(this.database, table));
        }
        Log.d(TAG, "AbstractDaoFactory END");
    }

    /**
     * Returns null for a name no table was registered under.
     */
    public Dao getDao(String name) {
        return (Dao) daos.get(name);
    }
}
