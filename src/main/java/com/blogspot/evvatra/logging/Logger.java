/*
 * Forwards trace and debug messages to the writer only when enabled and the configured level is at
 * or below the message's level; with level DEBUG, trace is dropped and debug passes.
 */
package com.blogspot.evvatra.logging;

public class Logger {
    private static LogWriter writer;
    private static LogLevel level;
    private static boolean enabled = false;

    public static void trace(Object message) {
        // enabled is checked first, so level is never read while logging is off.
        if (enabled && level.ordinal() <= LogLevel.TRACE.ordinal()) {
            writer.writeTrace(message);
        }
    }

    public static void debug(Object message) {
        if (enabled && level.ordinal() <= LogLevel.DEBUG.ordinal()) {
            writer.writeDebug(message);
        }
    }
}
