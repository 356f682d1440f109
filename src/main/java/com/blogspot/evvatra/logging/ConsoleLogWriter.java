/*
 * Prints trace and debug messages the same way, to standard output, via String.valueOf.
 */
package com.blogspot.evvatra.logging;

class ConsoleLogWriter implements LogWriter {

    @Override
    public void writeTrace(Object message) {
        System.out.println(message);
    }

    @Override
    public void writeDebug(Object message) {
        System.out.println(message);
    }

}
