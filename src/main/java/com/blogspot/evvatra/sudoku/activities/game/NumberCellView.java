/*
 * Renders a cell's main digit in one text view. Writable cells use the digit typeface and hide the
 * digit while they hold candidates. Read-only cells use the regular typeface and always show their
 * value. Colors come from the parent field view, chosen in the same priority order for both kinds
 * of cell.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.Cell;

class NumberCellView {

    final FieldView parent;
    private final TextView numberView;
    /**
     * Pixel size applied on every bind; it stays 0 until setTextSize is called.
     */
    private int textSize;


    public NumberCellView(FieldView parent, Context context, View rootView) {
        this.parent = parent;
        this.numberView = (TextView) rootView.findViewById(R.id.field_num);
    }

    public void bind(Cell cell) {
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        if (cell.isWritable()) {
            numberView.setTypeface(parent.digitTypeface);
            if (!cell.hasCandidates()) {
                numberView.setVisibility(View.VISIBLE);
                // A conflict outranks selection and highlighting. Otherwise a selected cell gets
                // the selected color only when hinted, and an unselected cell gets the highlighted
                // color when hinted or when its highlight count is above 0.
                if (cell.isConflict()) {
                    numberView.setTextColor(parent.collisionWritableColor);
                } else if (cell.isSelected()) {
                    if (cell.isHinted()) {
                        numberView.setTextColor(parent.selectedWritableColor);
                    } else {
                        numberView.setTextColor(parent.normalWritableColor);
                    }
                } else if (cell.isHinted()
                        || cell.getHighlightCount() > 0) {
                    numberView.setTextColor(parent.highlightedWritableColor);
                } else {
                    numberView.setTextColor(parent.normalWritableColor);
                }
                // An empty writable cell shows an empty string, so text from a previous bind does
                // not remain.
                if (cell.getValue() != null) {
                    numberView.setText(cell.getValue().toString());
                } else {
                    numberView.setText("");
                }
            } else {
                numberView.setVisibility(View.GONE);
            }
        } else {
            numberView.setTypeface(parent.regularTypeface);
            numberView.setVisibility(View.VISIBLE);
            if (cell.isConflict()) {
                numberView.setTextColor(parent.collisionReadonlyColor);
            } else if (cell.isSelected()) {
                if (cell.isHinted()) {
                    numberView.setTextColor(parent.selectedReadonlyColor);
                } else {
                    numberView.setTextColor(parent.normalReadonlyColor);
                }
            } else if (cell.isHinted()
                    || cell.getHighlightCount() > 0) {
                numberView.setTextColor(parent.highlightedReadonlyColor);
            } else {
                numberView.setTextColor(parent.normalReadonlyColor);
            }
            // Read-only cells are expected to hold a value, since getValue() is used here without
            // a null check.
            numberView.setText(cell.getValue().toString());
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
