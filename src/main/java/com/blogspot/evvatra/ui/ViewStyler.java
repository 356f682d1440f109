package com.blogspot.evvatra.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

/**
 * Looks up a view by id and applies the configured typeface and icon span when run.
 */
public class ViewStyler extends LazyValue implements Task {

    protected View findView() {
        return binder.activity.findViewById(viewId);
    }

    private final int viewId;
    private Value typeface;
    private boolean iconSpan;

    ViewStyler(ViewBinder binder, int viewId) {
        super(binder);
        this.viewId = viewId;
    }

    @Override
    protected Object create() {
        return findView();
    }

    @Override
    public void run() {
        // The view is looked up on the first run. If it is not found, null is not cached, the view
        // is skipped and the lookup is retried on the next run.
        View view = (View) get();
        if (view == null) {
            return;
        }
        if (typeface != null) {
            ((TextView)view).setTypeface((Typeface)typeface.get());
        }
        if (iconSpan) {
            // The ToggleButton overload of applyIconSpan is chosen when the view is one.
            if (view instanceof ToggleButton) {
                TypefaceUtils.applyIconSpan((ToggleButton) view);
            } else {
                TypefaceUtils.applyIconSpan((TextView) view);
            }
        }
    }

    /**
     * Both setters return this, so calls can be chained.
     */
    public ViewStyler withFont(Value typeface) {
        this.typeface = typeface;
        return this;
    }

    public ViewStyler withIconSpan() {
        this.iconSpan = true;
        return this;
    }
}
