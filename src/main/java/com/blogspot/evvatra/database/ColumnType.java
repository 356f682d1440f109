/*
 * Maps each column kind to the SQLite declaration text used when a table is created; ID becomes an
 * integer primary key.
 */
package com.blogspot.evvatra.database;

/**
 * Column types with the SQLite type each one is declared as.
 */
public enum ColumnType {
    ID("INTEGER PRIMARY KEY"), INTEGER("INTEGER"), TEXT("TEXT"), BLOB("BLOB");

    private final String sqlType;

    ColumnType(String sqlType) {
        this.sqlType = sqlType;
    }

    public String getSqlType() {
        return sqlType;
    }
}
