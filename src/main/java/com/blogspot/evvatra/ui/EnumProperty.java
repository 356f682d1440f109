/*
 * Stores an enum Property as a string preference holding the constant's toString, and reads it
 * back with Enum.valueOf on the given enum class.
 */
package com.blogspot.evvatra.ui;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class EnumProperty extends Property {
    private Class enumType;

    public EnumProperty(String name, Class enumType, Enum defaultValue) {
        super(name, defaultValue);
        this.enumType = enumType;
    }

    protected void writeEnum(Editor editor, Enum value) {
        editor.putString(name, value.toString());
    }

    protected Enum readEnum(SharedPreferences sp, Enum defaultValue) {
        // Relies on toString returning the constant name; a stored string matching no constant
        // makes valueOf throw IllegalArgumentException.
        return Enum.valueOf(enumType, sp.getString(name, defaultValue.toString()));
    }

    @Override
    protected void writeValue(Editor editor, Object value) {
        writeEnum(editor, (Enum) value);
    }

    @Override
    protected Object readValue(SharedPreferences sp, Object defaultValue) {
        return readEnum(sp, (Enum) defaultValue);
    }

}
