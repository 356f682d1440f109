package com.blogspot.evvatra.sudoku.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Height is always measured from the width spec, so whatever height the parent offers is ignored.
 */
public class MyLinearLayout extends LinearLayout {
    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the width spec is used for both dimensions, keeping the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
