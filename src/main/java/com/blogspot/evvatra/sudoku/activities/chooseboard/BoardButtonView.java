/*
 * Renders one board as a list item and decides whether it may be opened. bind writes to the child
 * view fields, so it must run after they are filled. It picks a background by difficulty and sets
 * the lock icon, label, points and stars. It also records the lock state that onSelected reads
 * later, when the user taps.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.data.BoardRecord;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;
import com.blogspot.evvatra.ui.ToastUtils;

@SuppressLint("ViewConstructor")
public class BoardButtonView extends FrameLayout {

    /**
     * Receives the level and number of an unlocked board when it is tapped.
     */
    private final BoardSelectionCallback listener;
    private BoardRecord board;
    /**
     * Set by each bind call, so a recycled view keeps the state of its last bound board until it
     * is bound again.
     */
    private boolean unlocked;

    TextView starsView;
    TextView iconView;
    View button;
    TextView userPointsView;
    TextView boardNumberView;
    TextView pointsView;

    /**
     * The star glyph texts and the label prefix must be filled before bind, which joins them into
     * the displayed text.
     */
    CharSequence emptyStarText;
    CharSequence halfStarText;
    CharSequence fullStarText;
    CharSequence boardLabel;

    public BoardButtonView(Context context, BoardSelectionCallback listener) {
        super(context);
        this.listener = listener;
    }

    public void bind(BoardRecord board, int boardOffset, int idx, SparseArray boards) {
        this.board = board;
        // Number shown on the button and used to find the predecessor; for example, offset 1 and
        // index 0 give board 1.
        int boardNumber = boardOffset + idx;

        int buttonResId;
        switch (board.getLevel()) {
            case VEASY:
                buttonResId = R.drawable.button_selector_veasy;
                break;
            case EASY:
                buttonResId = R.drawable.button_selector_easy;
                break;
            case NORMAL:
                buttonResId = R.drawable.button_selector_normal;
                break;
            case HARD:
                buttonResId = R.drawable.button_selector_hard;
                break;
            // Any level not listed above, including VHARD, gets the very-hard selector.
            default:
                buttonResId = R.drawable.button_selector_vhard;
                break;
        }
        button.setBackgroundResource(buttonResId);
        // A board is playable once solved, or when it is the first one or its predecessor is solved.
        if (board.getSolutionTime() != null) {
            iconView.setText(R.string.choose_board_button_icon_finished);
            unlocked = true;
        } else if (idx == 0 || ((BoardRecord) boards.get((boardNumber - 1))).getSolutionTime() != null) {
            iconView.setText(R.string.choose_board_button_icon_unlocked);
            unlocked = true;
        } else {
            iconView.setText(R.string.choose_board_button_icon_locked);
            unlocked = false;
        }
        TypefaceUtils.applyIconSpan(iconView);

        TypefaceUtils.applyLightFont(boardNumberView);
        boardNumberView.setText(boardLabel + "" + boardNumber);

        // Points are truncated to whole numbers but kept as floats, so the ratio below uses
        // floating-point division.
        float boardPoints = board.getBoardPoints().intValue();
        pointsView.setText(String.valueOf((int) boardPoints));
        if (board.getSolutionTime() == null) {
            userPointsView.setText("---");
            starsView.setText("");
        } else {
            float userPoints = board.getSolutionPoints().intValue();
            userPointsView.setText(String.valueOf((int) userPoints));
            // The ratio is raised to at least 0.2, so a solved board shows at least a half star;
            // for example, 30 of 150 points gives 0.2, which is below 3/12 and shows one half
            // star.
            updateStars(Math.max(userPoints / boardPoints, 0.2f));
        }
    }

    /**
     * Example: a ratio of 0.6 lies between 7/12 and 9/12 and shows two full stars and one empty
     * star.
     */
    private void updateStars(float ratio) {
        // Thresholds in twelfths of the board points pick empty, half and full stars.
        float twelfth = 1f / 12f;
        String stars;
        if (ratio < twelfth * 1.0f) {
            stars = emptyStarText + "" + emptyStarText + "" + emptyStarText;
        } else if (ratio < twelfth * 3.0f) {
            stars = halfStarText + "" + emptyStarText + "" + emptyStarText;
        } else if (ratio < twelfth * 5.0f) {
            stars = fullStarText + "" + emptyStarText + "" + emptyStarText;
        } else if (ratio < twelfth * 7.0f) {
            stars = fullStarText + "" + halfStarText + "" + emptyStarText;
        } else if (ratio < twelfth * 9.0f) {
            stars = fullStarText + "" + fullStarText + "" + emptyStarText;
        } else if (ratio < twelfth * 11.0f) {
            stars = fullStarText + "" + fullStarText + "" + halfStarText;
        } else {
            stars = fullStarText + "" + fullStarText + "" + fullStarText;
        }
        starsView.setText(stars);
        TypefaceUtils.applyIconTypeface(starsView);
    }

    /**
     * Only the state from the last bind decides: unlocked boards go to the callback, and locked
     * ones only show a message.
     */
    void onSelected() {
        if (unlocked) {
            listener.onBoardSelected(board.getLevel(), board.getNo());
        } else {
            ToastUtils.show(getContext(), R.string.choose_board_button_locked);
        }
    }
}
