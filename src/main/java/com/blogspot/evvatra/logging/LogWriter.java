/*
 * Output target for Logger; DEFAULT prints each message to standard output.
 */
package com.blogspot.evvatra.logging;

public interface LogWriter {
    void writeTrace(Object message);

    void writeDebug(Object message);

    LogWriter DEFAULT = new ConsoleLogWriter();
}
