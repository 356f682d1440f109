/*
 * Stores an integer Property as a string preference and reads it back by parsing that string.
 */
package com.blogspot.evvatra.ui;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class IntegerProperty extends Property {

    public IntegerProperty(String name, Integer defaultValue) {
        super(name, defaultValue);
    }

    protected void writeInteger(Editor editor, Integer value) {
        editor.putString(name, value.toString());
    }

    protected Integer readInteger(SharedPreferences sp, Integer defaultValue) {
        try {
            return Integer.valueOf(sp.getString(name, defaultValue.toString()));
        } catch (Exception e) {
            // When the entry is not a string or does not parse, it is read again as an int, still
            // falling back to the default when absent.
            return sp.getInt(name, defaultValue);
        }
    }

    @Override
    protected void writeValue(Editor editor, Object value) {
        writeInteger(editor, (Integer) value);
    }

    @Override
    protected Object readValue(SharedPreferences sp, Object defaultValue) {
        return readInteger(sp, (Integer) defaultValue);
    }

}
