/*
 * Draws one Sudoku cell into its container view. It picks a background drawable from the cell's
 * state, hands the big value to a NumberCellView, and shows pencil notes through a NoteGridView.
 * Text colors and typefaces are read once in the constructor and kept as package-private fields,
 * and both helper views are given this instance. The note grid is wrapped at construction only if
 * the layout already contains one. Otherwise it is created inside updateField the first time a
 * writable cell has candidates. The last text size is remembered so that a grid created later gets
 * the same size.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.Cell;
import com.blogspot.evvatra.sudoku.view.TypefaceUtils;

public class FieldView {
    private final ViewGroup container;
    private final NumberCellView numberView;

    final int normalWritableColor;
    final int normalReadonlyColor;
    final int collisionWritableColor;
    final int collisionReadonlyColor;
    final int highlightedWritableColor;
    final int highlightedReadonlyColor;
    final int selectedWritableColor;
    final int selectedReadonlyColor;

    private final LayoutInflater inflater;

    private NoteGridView noteView;

    final Typeface regularTypeface;
    final Typeface digitTypeface;

    /**
     * Null until setTextSize is called. updateField passes it to a note grid that is created after
     * the size was set.
     */
    private Integer textSize;


    public FieldView(Activity context, ViewGroup field, Typeface tf, Typeface dtf) {
        this.container = field;
        this.numberView = new NumberCellView(this, context, field);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        normalWritableColor = context.getResources().getColor(R.color.field_normal_text_writable);
        normalReadonlyColor = context.getResources().getColor(R.color.field_normal_text_readonly);
        collisionWritableColor = context.getResources().getColor(R.color.field_collision_text_writable);
        collisionReadonlyColor = context.getResources().getColor(R.color.field_collision_text_readonly);
        highlightedWritableColor = context.getResources().getColor(R.color.field_highlighted_text_writable);
        highlightedReadonlyColor = context.getResources().getColor(R.color.field_highlighted_text_readonly);
        selectedWritableColor = context.getResources().getColor(R.color.field_selected_text_writable);
        selectedReadonlyColor = context.getResources().getColor(R.color.field_selected_text_readonly);

        regularTypeface = TypefaceUtils.getRegularTypeface(context);
        digitTypeface = TypefaceUtils.getLightTypeface(context);

        // If the inflated layout already holds a note grid, it is wrapped now. Otherwise noteView
        // stays null until updateField needs it.
        View noteGrid = field.findViewById(R.id.field_note);
        if (noteGrid != null) {
            noteView = new NoteGridView(this, noteGrid);
        }
    }

    /**
     * The background is picked in priority order: verified, then selected (split on hinted), then
     * hinted, then a positive highlight count, then plain. For example, a cell that is both
     * verified and selected gets field_error, and a selected, unhinted cell gets
     * field_selected_no_highlighted.
     */
    public void updateField(Cell cell) {

        // Update background resource
        if (cell.isVerified()) {
            container.setBackgroundResource(R.drawable.field_error);
        } else if (cell.isSelected()) {
            if (cell.isHinted()) {
                container.setBackgroundResource(R.drawable.field_selected);
            } else {
                container.setBackgroundResource(R.drawable.field_selected_no_highlighted);
            }
        } else if (cell.isHinted()) {
            container.setBackgroundResource(R.drawable.field_highlighted);
        } else if (cell.getHighlightCount() > 0) {
            container.setBackgroundResource(R.drawable.field_collision_highlighted_1);
        } else {
            container.setBackgroundResource(R.drawable.field);
        }

        numberView.bind(cell);
        // Read-only cells never touch the note grid, so an existing grid keeps whatever it was
        // last bound with.
        if (cell.isWritable()) {
            // A writable cell with no candidates returns early only when no grid exists yet, so no
            // grid is inflated just to show empty notes. If a grid already exists, it is still
            // bound below.
            if (!cell.hasCandidates()) {
                if (noteView == null) {
                    // nothing to do
                    return;
                }
            }

            if (noteView == null) {
                View noteGrid = container.findViewById(R.id.field_note);

                // If the layout has no note grid, one is inflated and attached to the container.
                // findViewById then runs on the returned root, which is the container because
                // attachToRoot is true.
                if (noteGrid == null) {
                    noteGrid = inflater.inflate(R.layout.field_note, container, true)
                            .findViewById(R.id.field_note);
                }

                noteView = new NoteGridView(this, noteGrid);
                // A grid created after setTextSize would otherwise keep its layout's default size.
                if (textSize != null) {
                    noteView.setNoteTextSize(textSize);
                }
            }

            noteView.bind(cell);

        }

    }

    /**
     * Stores the size so a note grid created later can use it, and applies it now to the number
     * view and to any existing grid.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        numberView.setTextSize(textSize);

        if (noteView != null) {
            noteView.setNoteTextSize(textSize);
        }
    }


}
