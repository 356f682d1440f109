/*
 * Wires up an action button made of a clickable view, a label and an icon, each reached through a
 * Value handle obtained from the ViewBinder. run() gives the icon's first character the icon font
 * and sets the label typeface when a source is supplied. It then registers this object as the
 * button's click listener.
 */
package com.blogspot.evvatra.sudoku.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blogspot.evvatra.ui.Task;
import com.blogspot.evvatra.ui.Value;
import com.blogspot.evvatra.ui.ViewBinder;

public class ActionButtonBinder implements View.OnClickListener, Task {

    private final Value button;
    private final Value label;
    private final Value icon;
    private final Value typefaceSource;

    public ActionButtonBinder(final ViewBinder binder,
            final int buttonResourceId, final int labelResourceId, final int iconResourceId,
            final Value typefaceSource) {
        button = binder.bindView(buttonResourceId);
        label = binder.bindView(labelResourceId);
        icon = binder.bindView(iconResourceId);
        this.typefaceSource = typefaceSource;
    }

    @Override
    public void run() {
        TypefaceUtils.applyIconSpan((TextView) icon.get());
        if (typefaceSource != null) {
            ((TextView) label.get()).setTypeface((Typeface) typefaceSource.get());
        }
        ((View) button.get()).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * run() installs this object as the listener, so a listener set here before run() is replaced.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        ((View) button.get()).setOnClickListener(clickListener);
    }
}
