/*
 * Builds the end-of-game alert from a GameResult. It shows game points, bonus, penalty, total, and
 * a rating of three stars in half-star steps. The constructor creates the dialog with the you_won
 * layout and two buttons, whose click listeners are given this instance. Subclasses supply
 * onNextGame and onPlayAgain. show() displays the dialog first and only then sets fonts, button
 * colors and values, because the dialog's views and buttons are looked up after it is shown.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.GameResult;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

public abstract class WinDialog {
    private final GameResult result;
    private AlertDialog dialog;
    private TextView rateView;

    protected WinDialog(Context context, GameResult result) {

        this.result = result;

        // Positive is "next" and negative is "play again". Both listeners hold this WinDialog.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.you_won_title)
                .setView(R.layout.you_won)
                .setPositiveButton(R.string.you_won_next_text, new NextBoardClickListener(this))
                .setNegativeButton(R.string.you_won_again_text, new ReplayClickListener(this))
                .create();

    }

    public void show() {

        dialog.show();

        // Init fonts
        TypefaceUtils.applyLightFont(dialog, R.id.you_won_game_points_label);
        TypefaceUtils.applyLightFont(dialog, R.id.you_won_bonus_label);
        TypefaceUtils.applyLightFont(dialog, R.id.you_won_penalty_label);
        TypefaceUtils.applyLightFont(dialog, R.id.you_won_game_points);
        TypefaceUtils.applyLightFont(dialog, R.id.you_won_bonus);
        TypefaceUtils.applyLightFont(dialog, R.id.you_won_penalty);

        // The two buttons get their colors here, after show, when getButton can return them.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(dialog.getContext().getResources()
                .getColor(R.color.text_dark));
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(dialog.getContext().getResources()
                .getColor(R.color.highlight));

        fillResult();
    }

    private void fillResult() {

        setPointsText(R.id.you_won_game_points, result.gamePoints);

        // Bonus
        setPointsText(R.id.you_won_bonus, result.bonus);

        // Penalty
        setPointsText(R.id.you_won_penalty, result.penalty);

        setPointsText(R.id.you_won_total, result.total);

        rateView = (TextView) dialog.findViewById(R.id.you_won_rate);
        String rateText = "";
        // The rating is total divided by game points, floored at 0.2. Each threshold (1/12, 3/12,
        // 5/12, 7/12, 9/12, 11/12) adds half a star. For example, 60 of 100 gives 0.6, which is
        // between 7/12 and 9/12, so two full stars and one empty. A negative total is raised to
        // 0.2, which gives one half star.
        float ratio = Math.max((float) result.total / (float) result.gamePoints, 0.2f);

        if (ratio < 1f / 12f) {
            rateText = "" + dialog.getContext().getText(R.string.star_empty);
            rateText += dialog.getContext().getText(R.string.star_empty);
            rateText += dialog.getContext().getText(R.string.star_empty);
        } else if (ratio < 3f * (1f / 12f)) {
            rateText = "" + dialog.getContext().getText(R.string.star_half);
            rateText += dialog.getContext().getText(R.string.star_empty);
            rateText += dialog.getContext().getText(R.string.star_empty);
        } else if (ratio < 5f * (1f / 12f)) {
            rateText = "" + dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_empty);
            rateText += dialog.getContext().getText(R.string.star_empty);
        } else if (ratio < 7f * (1f / 12f)) {
            rateText = "" + dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_half);
            rateText += dialog.getContext().getText(R.string.star_empty);
        } else if (ratio < 9f * (1f / 12f)) {
            rateText = "" + dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_empty);
        } else if (ratio < 11f * (1f / 12f)) {
            rateText = "" + dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_half);
        } else {
            rateText = "" + dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_full);
            rateText += dialog.getContext().getText(R.string.star_full);
        }
        rateView.setText(rateText);
        // The star strings are shown with the icon typeface.
        TypefaceUtils.applyIconTypeface(rateView);
    }

    /**
     * Finds the view inside the shown dialog and writes the points as a plain decimal number.
     */
    private void setPointsText(int view, int points) {

        TextView tv = (TextView) dialog.findViewById(view);
        tv.setText(String.valueOf(points));
    }

    /* Event hooks */

    protected abstract void onNextGame();

    protected abstract void onPlayAgain();
}
