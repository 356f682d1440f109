/*
 * IntervalTimer that, on each tick, passes the elapsed milliseconds to the controller and writes
 * them into the title bar as H:MM:SS.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import com.blogspot.evvatra.sudoku.activities.IntervalTimer;

class GameTimer extends IntervalTimer {
    final TitleBar titleBar;
    final GameController game;

    GameTimer(TitleBar titleBar, long timeMillis, long interval, GameController gameController) {
        super(timeMillis, interval);
        this.titleBar = titleBar;
        this.game = gameController;
    }

    @Override
    public void onTick(long elapsed) {

        game.onTick(elapsed);

        // Example: 3,725,000 ms gives 5 seconds, 2 minutes and 1 hour, shown as "1:02:05". Hours
        // are not wrapped, so they can grow past two digits.
        long seconds = elapsed / 1000 % 60;
        long minutes = elapsed / (60 * 1000) % 60;
        long hours = elapsed / (60 * 60 * 1000);
        titleBar.timeText.setText(hours + ":" +
                (minutes < 10 ? "0" : "") + minutes + ":" +
                (seconds < 10 ? "0" : "") + seconds
        );
    }
}
