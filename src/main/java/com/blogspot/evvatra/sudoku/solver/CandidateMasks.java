/*
 * Static helpers that read the per-cell candidate bitmasks built from Digit.mask.
 */
package com.blogspot.evvatra.sudoku.solver;

public class CandidateMasks {

    /**
     * Returns the candidates in ascending digit order. The array is sized by the mask's bit count.
     */
    public static Digit[] candidatesFromMask(int mask) {
        Digit[] candidates = new Digit[countBits(mask)];
        int pos = 0;
        for (Digit digit : Digit.DIGITS) {
            if ((digit.mask & mask) > 0) candidates[pos++] = digit;
        }
        return candidates;
    }

    public static int countBits(int mask) {
        return Integer.bitCount(mask);
    }

    public static boolean containsCandidate(int candidateMask, Digit digit) {
        return (digit.mask & candidateMask) != 0;
    }

}
