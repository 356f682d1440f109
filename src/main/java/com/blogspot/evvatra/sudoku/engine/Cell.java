/*
 * Holds one grid square: its fixed solution digit and kind, the player's entry, a bitmask of
 * pencil-mark candidates, and display flags that Board sets and clears while redrawing a
 * selection. getValue hides the difference between given cells, which report their solution, and
 * writable cells, which report the player's entry or null. Mutators are package-private, so only
 * the engine classes change cell state.
 */
package com.blogspot.evvatra.sudoku.engine;

import com.blogspot.evvatra.sudoku.solver.Location;

import java.io.Serializable;

/**
 * A type that represents a single cell on the board. It has a position (row, column, square), its solution value, and a
 * user entered value.
 */
public class Cell implements Serializable {

    public final byte solution;
    public final CellKind kind;
    public final Location position;

    /**
     * Null while a writable cell is empty; never set on a read-only cell, because setUserValue
     * rejects it.
     */
    private Byte userValue;
    private boolean selected;
    private boolean hinted;
    /**
     * Value of the selected cell copied onto every cell in EXTRA highlight mode; null otherwise.
     */
    private Integer highlightedValue;
    /**
     * Can be raised several times per redraw when a cell is reached along more than one line or
     * box.
     */
    private byte highlightCount;
    private boolean conflict;
    /**
     * Bit k is set when k is a candidate, so bits 1 to 9 are used: candidates 2 and 5 give 4 + 32
     * = 36.
     */
    private short candidates;
    private boolean verified;
    private boolean touched;

    public Cell(int solution, CellKind kind, Location position) {
        this.solution = (byte) solution;
        this.kind = kind;
        this.position = position;
    }

    void clearUserValue() {
        this.userValue = null;
    }

    void setUserValue(int value) {
        if (kind != CellKind.WRITABLE) {
            throw new IllegalArgumentException("Field is not writable " + this);
        }
        this.userValue = (byte) value;
    }

    /**
     * A read-only cell is always correct; a writable cell is correct only when it holds exactly
     * its solution.
     */
    boolean isCorrect() {
        return kind == CellKind.READ_ONLY || userValue != null && userValue == solution;
    }

    public Integer getValue() {
        if (isWritable()) {
            return userValue == null ? null : (int) userValue;
        } else {
            return (int) solution;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    void select() {
        this.selected = true;
    }

    public boolean isHinted() {
        return hinted;
    }

    void markHinted() {
        this.hinted = true;
    }

    public byte getHighlightCount() {
        return highlightCount;
    }

    void incrementHighlightCount() {
        highlightCount++;
    }

    void setHighlightedValue(Integer highlightedValue) {
        this.highlightedValue = highlightedValue;
    }

    public Integer getHighlightedValue() {
        return highlightedValue;
    }

    void addCandidate(int candidate) {
        candidates |= (1 << candidate);
    }

    void removeCandidate(int candidate) {
        candidates &= ~(1 << candidate);
    }

    public boolean hasCandidate(int candidate) {
        return (candidates & (1 << candidate)) != 0;
    }

    public boolean hasCandidates() {
        return candidates != 0;
    }

    void clearCandidates() {
        candidates = 0;
    }

    public boolean isWritable() {
        return kind == CellKind.WRITABLE;
    }

    void verify() {
        this.verified = true;
    }

    public boolean isVerified() {
        return verified;
    }

    void markTouched() {
        this.touched = true;
    }

    void markConflict() {
        this.conflict = true;
    }

    public boolean isConflict() {
        return conflict;
    }

    void clearConflict() {
        this.conflict = false;
    }

    /**
     * Leaves the value, candidates and highlighted value alone; Board sets the highlighted value
     * for every cell right after calling this.
     */
    void reset() {
        this.selected = false;
        this.hinted = false;
        this.conflict = false;
        this.verified = false;
        this.touched = false;
        this.highlightCount = 0;
    }

    @Override
    public String toString() {
        return solution + (hinted ? "H" : " ") + (selected ? "S" : conflict ? "C" : " ");
    }

}
