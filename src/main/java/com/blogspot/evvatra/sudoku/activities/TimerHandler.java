package com.blogspot.evvatra.sudoku.activities;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives IntervalTimer. It locks on the owner so start() cannot change startTime in the middle of
 * a tick.
 */
class TimerHandler extends Handler {
    static final int MSG = 1;

    final IntervalTimer owner;

    TimerHandler(IntervalTimer owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (owner) {
            final long elapsed = SystemClock.elapsedRealtime();
            // The reported value is the stored total plus the time since the last start.
            owner.onTick(owner.elapsedTime + (elapsed - owner.startTime));

            // Take into account user's onTick taking time to execute
            long delay = elapsed + owner.interval - SystemClock.elapsedRealtime();

            // Special case: user's onTick took more than interval to complete,
            // skip to next interval
            while (delay < 0) delay += owner.interval;

            // Example: interval 1000 and onTick taking 2300 ms give a delay of -1300, which
            // becomes 700. interval must be positive, or the loop above never ends.
            sendMessageDelayed(obtainMessage(MSG), delay);
        }
    }
}
