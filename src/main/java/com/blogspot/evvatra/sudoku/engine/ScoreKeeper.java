/*
 * Collects penalty events and elapsed time for one game and turns them into a GameResult. Board
 * calls a count method as each event happens and calls computeScore when the grid is solved. reset
 * zeroes all counters and the time, but not the maximum score.
 */
package com.blogspot.evvatra.sudoku.engine;

import java.io.Serializable;

/** Keeps in-game points for this session. Points are deducted for wrong entries, time elapsed, etc. */
public class ScoreKeeper implements Serializable {

    /** 30 hours; after that no time score is left */
    private static final long MAX_TIME_MILLIS = 108000000L;

    private long elapsed;
    private int collisionChecks;
    private int erasures;
    private int highlights;
    private int hints;
    private int wrongEntries;
    private final int maxScore;

    public ScoreKeeper(int maxScore) {
        this.maxScore = maxScore;
    }

    public void reset() {
        this.elapsed = 0;
        this.collisionChecks = 0;
        this.erasures = 0;
        this.highlights = 0;
        this.hints = 0;
        this.wrongEntries = 0;
    }

    public void setElapsed(Long elapsed) {
        this.elapsed = elapsed;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void countWrongEntry() {
        this.wrongEntries += 1;
    }

    public void countCollisionCheck() {
        this.collisionChecks += 1;
    }

    public void countErase() {
        this.erasures += 1;
    }

    public void countHighlight() {
        this.highlights += 1;
    }

    public void countHint() {
        this.hints += 1;
    }

    public GameResult computeScore() {
        // Time score shrinks linearly from maxScore to 0 over 30 hours; with maxScore 1000 and 15
        // hours elapsed it is 500, and beyond 30 hours it is 0.
        int maxTimeScore = (int) (maxScore * (Math.max(0, MAX_TIME_MILLIS - elapsed) / (double) MAX_TIME_MILLIS));
        // Each event costs a fixed share of maxScore: collision check 1/300, erasure 1/600, wrong
        // entry 1/16, highlight 1/150, hint 1/8. Each product is truncated toward zero, so with
        // maxScore 1000, 3 erasures give -5 and 2 hints give -250.
        int collisionScore = (int) (collisionChecks * -(maxScore / 300d));
        int eraseScore = (int) (erasures * -(maxScore / 600d));
        int wrongEntryScore = (int) (wrongEntries * -(maxScore / 16d));
        int highlightScore = (int) (highlights * -(maxScore / 150d));
        int hintScore = (int) (hints * -(maxScore / 8d)); // hints hurt a lot
        int totalScore = collisionScore + eraseScore + wrongEntryScore + highlightScore + hintScore;
        return new GameResult(maxScore, maxTimeScore, totalScore);
    }

}
