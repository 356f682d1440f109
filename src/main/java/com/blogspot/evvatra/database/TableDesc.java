/*
 * Describes one table: its name, its id column and its other columns, also kept as one combined
 * array with the id first. Subclasses map entities to and from rows through fromCursor and
 * toValues, which Dao calls, while the create and drop statements are run by DatabaseHelper.
 */
package com.blogspot.evvatra.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;

public abstract class TableDesc {
    private final String name;
    private final ColumnDesc idColumn;
    private final ColumnDesc[] allColumns;
    private final String[] allColumnNames;

    /**
     * Holds only the non-id columns as passed in; allColumns and allColumnNames put the id at
     * index 0.
     */
    protected final ColumnDesc[] columns;

    public TableDesc(String name, ColumnDesc id, ColumnDesc... cols) {
        this.name = name;
        this.idColumn = id;
        this.columns = cols;
        allColumns = new ColumnDesc[cols.length + 1];
        allColumnNames = new String[cols.length + 1];
        allColumns[0] = id;
        allColumnNames[0] = id.getName();
        for (int i = 0; i < cols.length; i++) {
            allColumns[i + 1] = cols[i];
            allColumnNames[i + 1] = cols[i].getName();
        }
    }

    public String getName() {
        return name;
    }

    public ColumnDesc getIdColumn() {
        return idColumn;
    }

    /**
     * Called with the cursor already on the row to convert; its columns follow getColumnNames, id
     * first.
     */
    public abstract Object fromCursor(Cursor cursor);

    public abstract void toValues(ContentValues values, Object entity);

    /**
     * Returns the internal array, so a caller that changes it changes the projection of every
     * later query.
     */
    public String[] getColumnNames() {
        return allColumnNames;
    }

    @Override
    public String toString() {
        return "TableDesc [name=" + name + ", id=" + idColumn + ", cols=" + Arrays.toString(columns) + "]";
    }

    public String getCreateSql() {
        StringBuilder builder = new StringBuilder("create table " + name + "(");
        for (int i = 0; i < allColumns.length; i++) {
            if (i != 0) {
                builder.append(", ");
            }
            builder.append(allColumns[i].getDefinition());

            // Each foreign key clause follows its own column: for table t with id definition A and
            // a last column p with definition B referencing table n whose id column is id, the
            // result is "create table t(A, B, FOREIGN KEY (p) REFERENCES n (id) ON DELETE
            // CASCADE);".
            String foreignKey = allColumns[i].getForeignKeyClause();
            if (foreignKey != null) {
                builder.append(", ").append(foreignKey);
            }
        }
        return builder.append(");").toString();
    }

    public String getDropSql() {
        return "DROP TABLE IF EXISTS " + name;
    }

}
