/*
 * Lists the five puzzle levels in ordinal order and steps from one to the next.
 */
package com.blogspot.evvatra.sudoku.engine;

/**
 * Puzzle levels, easiest first. The ordinal is stored in the boards table and gives each level its
 * block of 1000 board numbers, so the order must not change.
 */
public enum Level {
    VEASY, EASY, NORMAL, HARD, VHARD;

    /**
     * The following level; VHARD wraps around to VEASY.
     */
    public Level next() {
        // Example: VHARD has ordinal 4, and (4 + 1) % 5 = 0 is VEASY.
        return values()[(ordinal() + 1) % values().length];
    }
}
