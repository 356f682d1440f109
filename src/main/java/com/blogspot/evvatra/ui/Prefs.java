/*
 * Changing generation makes each Property reload from preferences on its next get.
 */
package com.blogspot.evvatra.ui;

public abstract class Prefs {
    static int generation = 0;

    public static final BooleanProperty FIRST_RUN = new BooleanProperty("firstRun", true);
    public static final IntegerProperty LAST_VERSION = new IntegerProperty("lastVersion", 0);
}
