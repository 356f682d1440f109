/*
 * Freezes a Board as a byte array with Java serialization, so later changes to the live board
 * cannot alter it. The copy covers everything reachable from the board, its cells and ScoreKeeper
 * included. restore returns a new, separate Board on each call. I/O and class-lookup failures are
 * rethrown as an unchecked StorageException.
 */
package com.blogspot.evvatra.sudoku.engine;

import com.blogspot.evvatra.ui.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class BoardSnapshot {

    private final byte[] data;

    BoardSnapshot(Board board) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream output = new ObjectOutputStream(bytes);
            output.writeObject(board);
            // Closing flushes the object stream into the byte buffer, so it must happen before
            // toByteArray.
            FileUtils.closeQuietly(output);
            this.data = bytes.toByteArray();
        } catch (IOException e) {
            throw new StorageException(e);
        }
    }

    public Board restore() {
        ObjectInputStream input = null;
        try {
            input = new ObjectInputStream(new ByteArrayInputStream(data));
            return (Board) input.readObject();
        } catch (IOException e) {
            throw new StorageException(e);
        } catch (ClassNotFoundException e) {
            throw new StorageException(e);
        } finally {
            FileUtils.closeQuietly(input);
        }
    }

}
