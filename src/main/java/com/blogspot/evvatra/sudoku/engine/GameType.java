package com.blogspot.evvatra.sudoku.engine;

/** Enum for the different type if game supported */
public enum GameType {

    /** normal computer generated puzzle */
    STANDARD(0),

    /** puzzle entered by the user which happens to have a unique solution */
    USER_ENTERED(1);

    /**
     * Fixed per type; the field is public and not final.
     */
    public int code;

    GameType(int code) {
        this.code = code;
    }

}
