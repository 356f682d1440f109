package com.blogspot.evvatra.sudoku.engine;

/** A runtime exception thrown when Board cannot be serialized or deserialized. */
public class StorageException extends RuntimeException {

    /**
     * Unchecked, so serialization failures need not be declared by callers.
     */
    public StorageException(Throwable cause) {
        super(cause);
    }

}
