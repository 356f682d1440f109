/*
 * The nine Sudoku digits as shared instances. Each carries a zero-based index, a face value and a
 * candidate bitmask.
 */
package com.blogspot.evvatra.sudoku.solver;

import java.io.Serializable;

public class Digit implements Serializable {

    public static final Digit[] DIGITS = new Digit[9];

    static {
        for (int i = 0; i < 9; i++) {
            DIGITS[i] = new Digit(i);
        }
    }

    public final int index;
    public final int value;
    public final int mask; // bit indexed from 1, not 0

    private Digit(final int index) {
        this.index = index;
        this.value = index + 1;
        // For example, value 5 has index 4 and mask 1 << 5 = 32. Bit 0 is never used.
        this.mask = 1 << (index + 1);
    }

    /**
     * Expects 1..9. A value of 0 indexes -1 and throws.
     */
    public static Digit ofValue(final int value) {
        return DIGITS[value - 1];
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
