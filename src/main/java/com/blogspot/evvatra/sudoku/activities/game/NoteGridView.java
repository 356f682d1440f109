/*
 * Shows a cell's pencil-mark candidates as nine small text views found under one root view. bind
 * sets their visibility and color from the cell's state and marks the highlighted value in a fixed
 * color. setNoteTextSize scales all nine notes to a third of the digit size. The colors come from
 * the parent field view, which must have set them before bind runs.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.Cell;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

class NoteGridView {

    /**
     * Supplies the color values that bind reads.
     */
    final FieldView parent;
    private final View rootView;
    private final TextView note1;
    private final TextView note2;
    private final TextView note3;
    private final TextView note4;
    private final TextView note5;
    private final TextView note6;
    private final TextView note7;
    private final TextView note8;
    private final TextView note9;


    /**
     * Looks up the nine note views by id in the given root and applies the light font to each one
     * once, so bind only has to change visibility, color and size.
     */
    public NoteGridView(FieldView parent, View rootView) {
        this.parent = parent;
        this.rootView = rootView;
        this.note1 = (TextView) rootView.findViewById(R.id.field_note_1);
        this.note2 = (TextView) rootView.findViewById(R.id.field_note_2);
        this.note3 = (TextView) rootView.findViewById(R.id.field_note_3);
        this.note4 = (TextView) rootView.findViewById(R.id.field_note_4);
        this.note5 = (TextView) rootView.findViewById(R.id.field_note_5);
        this.note6 = (TextView) rootView.findViewById(R.id.field_note_6);
        this.note7 = (TextView) rootView.findViewById(R.id.field_note_7);
        this.note8 = (TextView) rootView.findViewById(R.id.field_note_8);
        this.note9 = (TextView) rootView.findViewById(R.id.field_note_9);
        TypefaceUtils.applyLightFont(this.note1);
        TypefaceUtils.applyLightFont(this.note2);
        TypefaceUtils.applyLightFont(this.note3);
        TypefaceUtils.applyLightFont(this.note4);
        TypefaceUtils.applyLightFont(this.note5);
        TypefaceUtils.applyLightFont(this.note6);
        TypefaceUtils.applyLightFont(this.note7);
        TypefaceUtils.applyLightFont(this.note8);
        TypefaceUtils.applyLightFont(this.note9);
    }

    /**
     * Must be called again whenever the cell's candidates, selection, hint or highlight state
     * changes, because nothing here observes the cell.
     */
    public void bind(Cell cell) {
        // Notes show only for a writable cell with at least one candidate; any other cell hides
        // the whole grid.
        if (cell.isWritable() && cell.hasCandidates()) {
            rootView.setVisibility(View.VISIBLE);
            // Missing candidates become INVISIBLE rather than GONE, so each remaining digit keeps
            // its own slot and the grid does not shift.
            this.note1.setVisibility(cell.hasCandidate(1) ? View.VISIBLE : View.INVISIBLE);
            this.note2.setVisibility(cell.hasCandidate(2) ? View.VISIBLE : View.INVISIBLE);
            this.note3.setVisibility(cell.hasCandidate(3) ? View.VISIBLE : View.INVISIBLE);
            this.note4.setVisibility(cell.hasCandidate(4) ? View.VISIBLE : View.INVISIBLE);
            this.note5.setVisibility(cell.hasCandidate(5) ? View.VISIBLE : View.INVISIBLE);
            this.note6.setVisibility(cell.hasCandidate(6) ? View.VISIBLE : View.INVISIBLE);
            this.note7.setVisibility(cell.hasCandidate(7) ? View.VISIBLE : View.INVISIBLE);
            this.note8.setVisibility(cell.hasCandidate(8) ? View.VISIBLE : View.INVISIBLE);
            this.note9.setVisibility(cell.hasCandidate(9) ? View.VISIBLE : View.INVISIBLE);
            // candidate color follows the cell's selection and highlight state
            int color;
            // A selected cell uses the highlight color only when it is hinted. An unselected cell
            // uses it when hinted or when its highlight count is positive; for example, a count of
            // 2 with no hint still gives the highlighted color.
            if (cell.isSelected()) {
                if (cell.isHinted()) {
                    color = parent.highlightedWritableColor;
                } else {
                    color = parent.normalWritableColor;
                }
            } else if (cell.isHinted()
                    || cell.getHighlightCount() > 0
                    || cell.isSelected()) {
                color = parent.highlightedWritableColor;
            } else {
                color = parent.normalWritableColor;
            }
            this.note1.setTextColor(color);
            this.note2.setTextColor(color);
            this.note3.setTextColor(color);
            this.note4.setTextColor(color);
            this.note5.setTextColor(color);
            this.note6.setTextColor(color);
            this.note7.setTextColor(color);
            this.note8.setTextColor(color);
            this.note9.setTextColor(color);
            // This runs after the shared color is set, so the one note matching the highlighted
            // value overrides it. A null value, or one outside 1 to 9, leaves every note
            // unchanged.
            Integer highlightedValue = cell.getHighlightedValue();
            int highlightedValueColor = Color.rgb(0xFF, 0x80, 0x00);
            if (highlightedValue != null) {
                switch (highlightedValue) {
                    case 1:
                        this.note1.setTextColor(highlightedValueColor);
                        break;
                    case 2:
                        this.note2.setTextColor(highlightedValueColor);
                        break;
                    case 3:
                        this.note3.setTextColor(highlightedValueColor);
                        break;
                    case 4:
                        this.note4.setTextColor(highlightedValueColor);
                        break;
                    case 5:
                        this.note5.setTextColor(highlightedValueColor);
                        break;
                    case 6:
                        this.note6.setTextColor(highlightedValueColor);
                        break;
                    case 7:
                        this.note7.setTextColor(highlightedValueColor);
                        break;
                    case 8:
                        this.note8.setTextColor(highlightedValueColor);
                        break;
                    case 9:
                        this.note9.setTextColor(highlightedValueColor);
                        break;
                }
            }
        } else {
            // GONE takes the whole note grid out of the layout, unlike the per-note INVISIBLE
            // above.
            rootView.setVisibility(View.GONE);
        }
    }

    public void setNoteTextSize(int noteTextSize) {
        // This is integer division: a digit size of 40 px gives 13 px notes, and any size below 3
        // gives 0.
        int ts = noteTextSize / 3;
        // Sizes are set in raw pixels, so the caller's value must already be scaled for the
        // device.
        this.note1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note5.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note6.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note8.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        this.note9.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
    }

}
