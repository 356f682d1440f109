/*
 * Measures running time across start and stop calls, and while running has TimerHandler call
 * onTick each interval with the total elapsed milliseconds. elapsedTime holds the time from
 * earlier runs and startTime marks the start of the current run; the handler reads both while
 * holding this timer's lock.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.os.Handler;
import android.os.SystemClock;

public abstract class IntervalTimer {
    private Handler handler;

    long startTime;
    long elapsedTime;
    final long interval;

    public IntervalTimer(long elapsed, long interval) {
        this.handler = new TimerHandler(this);
        this.elapsedTime = elapsed;
        this.interval = interval;
    }

    public abstract void onTick(long elapsed);

    public final synchronized IntervalTimer start() {
        startTime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(TimerHandler.MSG));
        return this;
    }

    public final IntervalTimer stop() {
        elapsedTime += SystemClock.elapsedRealtime() - startTime;
        handler.removeMessages(TimerHandler.MSG);
        return this;
    }

    public final IntervalTimer reset() {
        stop();
        elapsedTime = 0;
        start();
        return this;
    }
}
