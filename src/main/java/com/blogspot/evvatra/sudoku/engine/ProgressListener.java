package com.blogspot.evvatra.sudoku.engine;

/** A callback that is invoked when the user entered a solution and the puzzle is now solved. */
public interface ProgressListener {

    /**
     * Called with the current score once the board holds every solution value, after an entry or a
     * hint.
     */
    void update(GameResult progress);

}
