/*
 * Result of one search path: the solved grid plus how many propagation loops and branches it took.
 * The unsolved argument is not stored.
 */
package com.blogspot.evvatra.sudoku.solver;

public class Solution {

    public final int[][] grid;
    public final int loops;
    public final int forks;

    public Solution(final int[][] unsolved, final int[][] grid, final int loops, final int forks) {
        this.grid = grid;
        this.loops = loops;
        this.forks = forks;
    }

    @Override
    public String toString() {
        return "Solution [loops=" + loops + ", forks=" + forks + ", solution=" + GridUtils.toDigitString(grid) + "]";
    }

}
