package com.blogspot.evvatra.sudoku.engine;

/** Describes the highlight mode of the user interface: off, normal (row, column, box), and extra */
public enum HighlightMode {

    /** No hightlight is applied */
    NONE,

    /** Horizontal, vertical, and the enclosing Box cells of the user selected cell are highlighted */
    NORMAL,

    /**
     * Horizontal, vertical and the enclosing Box cells are highlighted. Cells with the same value as the selected cell
     * are highlighted, too.
     */
    EXTRA

}
