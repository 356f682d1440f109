/*
 * Describes one table column and renders its SQL: the definition used inside a create statement
 * and, when a referenced table is set, a foreign key clause pointing at that table's id column.
 */
package com.blogspot.evvatra.database;

public class ColumnDesc {
    private final String name;
    private final ColumnType type;
    private final String defaultValue;
    private final boolean notNull;
    private TableDesc foreignKey;

    public ColumnDesc(String name, ColumnType type, boolean notNull) {
        this.name = name;
        this.type = type;
        this.defaultValue = null;
        this.notNull = notNull;
    }

    public String getName() {
        return name;
    }

    public String getDefinition() {
        // For a column named age whose type gives INTEGER and notNull true, this yields "age
        // INTEGER NOT NULL".
        return name + " " + type.getSqlType() + (notNull ? " NOT NULL" : "") + (defaultValue == null ? "" : " DEFAULT " + defaultValue);
    }

    public String getForeignKeyClause() {
        // Null means no clause, which TableDesc.getCreateSql skips.
        return foreignKey != null ? "FOREIGN KEY (" + name + ") REFERENCES " + foreignKey.getName() + " (" + foreignKey.getIdColumn().name + ") ON DELETE CASCADE" : null;
    }

    @Override
    public String toString() {
        return "ColumnDesc [name=" + name + ", type=" + type + ", foreignKeyTable=" + foreignKey + "]";
    }

}
