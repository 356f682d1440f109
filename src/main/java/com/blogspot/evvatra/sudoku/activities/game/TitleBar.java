/*
 * Wraps the title-bar widgets and owns the game timer. The constructor looks up the views and
 * applies the light font to them. showLevel switches to the level layout, fills in the level name
 * and board number, then replaces any running timer with a new GameTimer. The new timer starts
 * from the given elapsed time and ticks every 1000 ms. showCustomLayout only swaps the visible
 * layout. The pause, resume and restart methods act on the current timer and do nothing before
 * showLevel has created one.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.activities.IntervalTimer;
import com.blogspot.evvatra.sudoku.engine.Level;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

public class TitleBar {
    private final TextView levelText;
    private final TextView boardLabel;
    private final TextView boardText;
    final TextView timeText;
    private final TextView errorsLabel;
    private final TextView errorsText;
    /**
     * Null until showLevel runs. showLevel stops the previous timer before assigning a new one.
     */
    private IntervalTimer timer;

    private LinearLayout titleBarLayout;

    private LinearLayout levelLayout;

    private LinearLayout customLayout;

    public TitleBar(Activity activity) {

        levelText = (TextView) activity.findViewById(R.id.top_level);
        boardText = (TextView) activity.findViewById(R.id.top_board);
        boardLabel = (TextView) activity.findViewById(R.id.top_board_label);
        timeText = (TextView) activity.findViewById(R.id.top_time);

        errorsLabel = (TextView) activity.findViewById(R.id.top_errors_label);
        errorsText = (TextView) activity.findViewById(R.id.top_errors);

        titleBarLayout = (LinearLayout) activity.findViewById(R.id.titlebar);
        levelLayout = (LinearLayout) activity.findViewById(R.id.titlebar_level);
        customLayout = (LinearLayout) activity.findViewById(R.id.titlebar_custom);


        TypefaceUtils.applyLightFont(activity, R.id.titlebar_app_name);
        TypefaceUtils.applyLightFont(activity, R.id.top_level_label);
        TypefaceUtils.applyLightFont(activity, R.id.top_board_label);
        TypefaceUtils.applyLightFont(activity, R.id.top_time_label);
        TypefaceUtils.applyLightFont(activity, R.id.top_custom_label);
        TypefaceUtils.applyLightFont(activity, R.id.top_custom_hint);
        TypefaceUtils.applyLightFont(activity, R.id.top_level);
        TypefaceUtils.applyLightFont(activity, R.id.top_board);
        TypefaceUtils.applyLightFont(activity, R.id.top_time);
        TypefaceUtils.applyLightFont(activity, R.id.top_custom);

        TypefaceUtils.styleLabel((TextView) activity.findViewById(R.id.top_time_label));
    }

    /**
     * Only swaps which layout is visible. The timer is left in whatever state it has.
     */
    public void showCustomLayout(Context context) {

        levelLayout.setVisibility(View.GONE);
        customLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the errors label and its count.
     */
    public void hideErrors(GameController controller) {

        errorsLabel.setVisibility(View.GONE);
        errorsText.setVisibility(View.GONE);
    }

    public void showLevel(Context context, Level level, Integer game, long timeMillis,
            final GameController controller) {

        levelLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);

        // A null level hides the board label and number and shows the empty-level text instead.
        if (level == null) {
            boardLabel.setVisibility(View.GONE);
            boardText.setVisibility(View.GONE);
            levelText.setText(R.string.level_empty_text);
        } else {

            switch (level) {
                case VEASY:
                    levelText.setText(R.string.level_veasy_text);
                    break;
                case EASY:
                    levelText.setText(R.string.level_easy_text);
                    break;
                case NORMAL:
                    levelText.setText(R.string.level_normal_text);
                    break;
                case HARD:
                    levelText.setText(R.string.level_hard_text);
                    break;
                case VHARD:
                    levelText.setText(R.string.level_vhard_text);
                    break;
                // Any other level falls back to the very-hard text.
                default:
                    levelText.setText(R.string.level_vhard_text);
                    break;
            }
            boardLabel.setVisibility(View.VISIBLE);
            boardText.setVisibility(View.VISIBLE);
            // A null board number gives empty text. Otherwise the number follows two non-breaking
            // spaces and "#", so 7 becomes "  #7" with unbroken spacing.
            boardText.setText(game == null ? "" :
                    "\u00A0\u00A0#" + game);
        }

        // The old timer is stopped first so that it does not keep ticking into the same time view
        // alongside the new one.
        if (timer != null) {
            timer.stop();
        }

        timer = new GameTimer(this, timeMillis, 1000, controller).start();
    }

    /**
     * Calls reset on the current timer, if any.
     */
    public void restartTimer() {

        if (timer != null) {
            timer.reset();
        }
    }

    /**
     * Called from onStop. It stops the current timer, if any.
     */
    public void pauseTimer() {

        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Restarts the current timer, if any, after pauseTimer stopped it.
     */
    public void resumeTimer() {

        if (timer != null) {
            timer.start();
        }
    }
}
