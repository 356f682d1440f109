/*
 * Holds the score of one finished board; all values are fixed at construction.
 */
package com.blogspot.evvatra.sudoku.engine;

/**
 * Score of a solved board: the board's points, the time bonus and the (negative) penalties. The
 * total, which is also the points earned, is bonus plus penalty.
 */
public class GameResult {
    /**
     * Kept only for display: it does not enter total or points.
     */
    public final int gamePoints;
    public final int bonus;
    public final int penalty;
    public final int total;
    public final int points;

    public GameResult(int gamePoints, int bonus, int penalty) {
        this.gamePoints = gamePoints;
        this.bonus = bonus;
        this.penalty = penalty;
        this.total = bonus + penalty;
        // Example: bonus 50 and penalty -10 give total 40 and points 40.
        this.points = total;
    }
}
