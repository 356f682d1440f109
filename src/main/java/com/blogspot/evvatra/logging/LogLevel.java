/*
 * Levels in rising order; Logger compares their ordinals, TRACE lowest.
 */
package com.blogspot.evvatra.logging;

public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR;
}
