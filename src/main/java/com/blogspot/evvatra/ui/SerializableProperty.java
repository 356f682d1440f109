/*
 * Stores any Serializable Property by Java-serializing it and saving the bytes as the text
 * Arrays.toString produces, then parses that text back into bytes and deserializes it.
 */
package com.blogspot.evvatra.ui;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public class SerializableProperty extends Property {

    public SerializableProperty(String name, Serializable defaultValue) {
        super(name, defaultValue);
    }

    protected void writeSerializable(Editor editor, Serializable value) {
        try {
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(ous);
            os.writeObject(value);
            os.flush();
            os.close();
            // Bytes 1, -2 and 3 are saved as "[1, -2, 3]"; on failure the error is logged and
            // nothing is written for this name.
            editor.putString(name, Arrays.toString(ous.toByteArray()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    protected Serializable readSerializable(SharedPreferences sp, Serializable defaultValue) {
        // With no stored string the default is returned unchanged.
        String value = sp.getString(name, null);
        if (value != null) {
            // Drops the brackets and splits on comma-space, undoing Arrays.toString: "[1, -2, 3]"
            // yields parts 1, -2 and 3.
            String[] parts = value.substring(1, value.length() - 1).split(", ");
            byte[] fileBytes = new byte[parts.length];
            for (int i = 0; i < parts.length; i++) {
                fileBytes[i] = Byte.parseByte(parts[i]);
            }
            try {
                ByteArrayInputStream ins = new ByteArrayInputStream(fileBytes);
                ObjectInputStream is = new ObjectInputStream(ins);
                // The stored object replaces the default only when deserialization succeeds; a
                // failure is logged and the default is returned.
                defaultValue = (Serializable) is.readObject();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return defaultValue;
    }

    @Override
    protected void writeValue(Editor editor, Object value) {
        writeSerializable(editor, (Serializable) value);
    }

    @Override
    protected Object readValue(SharedPreferences sp, Object defaultValue) {
        return readSerializable(sp, (Serializable) defaultValue);
    }

}
