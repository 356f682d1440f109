/*
 * A null id tells Dao.save to insert rather than update.
 */
package com.blogspot.evvatra.database;

public interface Entity {
    Long getId();

    void setId(Long id);
}
