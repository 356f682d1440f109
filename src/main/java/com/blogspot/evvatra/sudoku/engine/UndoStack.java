/*
 * Keeps board snapshots in a list with an index to the one on screen, so undo and redo step
 * through them. Each push stores a serialized copy, and undo or redo returns a freshly restored
 * Board.
 */
package com.blogspot.evvatra.sudoku.engine;

import java.io.Serializable;
import java.nio.channels.IllegalSelectorException;
import java.util.ArrayList;
import java.util.List;

/** The stack of Undo/Redo actions of the user. It supports an unlimited size. */
public class UndoStack implements Serializable {

    private final List snapshots = new ArrayList();
    /**
     * Index of the current snapshot; -1 means empty. Index 0 is the base state, so undo never goes
     * below it.
     */
    private int current = -1;

    public void push(Board board) {
        current++;
        // After pushes A, B, C and one undo, current is 1; pushing D drops C, so D becomes the
        // only state to redo toward.
        if (current < snapshots.size()) { // incomplete redo, revert to a new sequence
            snapshots.removeAll(new ArrayList(snapshots.subList(current, snapshots.size())));
        }
        snapshots.add(new BoardSnapshot(board));
    }

    public boolean canUndo() {
        return current > 0;
    }

    public boolean canRedo() {
        return current < snapshots.size() - 1;
    }

    public Board undo() {
        if (!canUndo()) {
            throw new IllegalSelectorException();
        }
        current -= 1;
        return ((BoardSnapshot) snapshots.get(current)).restore();
    }

    public Board redo() {
        if (!canRedo()) {
            throw new IllegalSelectorException();
        }
        current += 1;
        return ((BoardSnapshot) snapshots.get(current)).restore();
    }

    public void clear() {
        snapshots.clear();
        current = -1;
    }

}
