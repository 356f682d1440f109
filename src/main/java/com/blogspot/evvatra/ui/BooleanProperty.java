/*
 * Stores a Property as a boolean preference under its name; writeValue and readValue cast the
 * untyped value to Boolean and pass it to the typed helpers.
 */
package com.blogspot.evvatra.ui;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class BooleanProperty extends Property {

    public BooleanProperty(String name, Boolean defaultValue) {
        super(name, defaultValue);
    }

    protected void writeBoolean(Editor editor, Boolean value) {
        editor.putBoolean(name, value);
    }

    protected Boolean readBoolean(SharedPreferences sp, Boolean defaultValue) {
        // Returns the default when no entry exists under the name.
        return sp.getBoolean(name, defaultValue);
    }

    @Override
    protected void writeValue(Editor editor, Object value) {
        writeBoolean(editor, (Boolean) value);
    }

    @Override
    protected Object readValue(SharedPreferences sp, Object defaultValue) {
        return readBoolean(sp, (Boolean) defaultValue);
    }

}
