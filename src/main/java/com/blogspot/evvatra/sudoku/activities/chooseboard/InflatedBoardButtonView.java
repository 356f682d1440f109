/*
 * Builds a board button in code and connects it to its layout. The constructor loads the star and
 * label texts and registers the instance for view-change notices. create then inflates the item
 * layout once, and the resulting notice makes onViewChanged fill the child view fields and attach
 * the click listener. A view must go through create before bind, because bind writes to those
 * fields.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("ViewConstructor")
public final class InflatedBoardButtonView
    extends BoardButtonView
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InflatedBoardButtonView(Context context, BoardSelectionCallback listener) {
        super(context, listener);
        injectResources();
    }

    public static BoardButtonView create(Context context, BoardSelectionCallback listener) {
        InflatedBoardButtonView instance = new InflatedBoardButtonView(context, listener);
        // Called by hand because the view is constructed directly rather than inflated from XML,
        // so nothing else would run this step.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call from inflating the layout again and firing the notice
        // twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.select_board_item, this);
            onViewChangedNotifier_.notifyViewChanged(new BoardButtonViews(this));
        }
        super.onFinishInflate();
    }

    private void injectResources() {
        // The view's own notifier is swapped in only while registering, so this view receives its
        // own notices; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getContext().getResources();
        this.emptyStarText = resources.getText(R.string.star_empty);
        this.boardLabel = resources.getText(R.string.choose_board_board);
        this.fullStarText = resources.getText(R.string.star_full);
        this.halfStarText = resources.getText(R.string.star_half);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        starsView = ((TextView) hasViews.findViewById(R.id.choose_board_button_board_user_stars));
        iconView = ((TextView) hasViews.findViewById(R.id.choose_board_button_icon));
        button = hasViews.findViewById(R.id.button);
        userPointsView = ((TextView) hasViews.findViewById(R.id.choose_board_button_board_user_points));
        boardNumberView = ((TextView) hasViews.findViewById(R.id.choose_board_button_board_no));
        pointsView = ((TextView) hasViews.findViewById(R.id.choose_board_button_board_points));
        // The click listener is attached only if the layout holds a view with this id.
        if (button != null) {
            button.setOnClickListener(new BoardButtonClickListener(this));
        }
    }
}
