/*
 * Caches one named value kept in the default shared preferences; subclasses choose how it is
 * written to an editor and read back. set writes and commits the value, caches it and calls onSet.
 * get returns the cached value, rereading preferences when nothing is cached, when forced, or when
 * Prefs.generation differs from the one recorded at the last read.
 */
package com.blogspot.evvatra.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Log;

public abstract class Property {
    protected final static String TAG = Property.class.getSimpleName();
    final protected String name;
    private final Object defaultValue;
    private volatile Object value;
    private volatile int generation;

    Property(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        // Starts at the current generation, so only a later change to Prefs.generation forces a
        // reread.
        this.generation = Prefs.generation;
    }

    public synchronized void set(Context context, Object value) {
        Log.d(TAG, "set " + name + "=" + value);
        Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        writeValue(editor, value);
        // commit writes synchronously, so the preference is stored before the cache and onSet see
        // the value.
        editor.commit();
        this.value = value;
        onSet(value);
    }

    public Object get(Context context) {
        return get(context, false);
    }

    public Object get(Context context, boolean force) {
        // Checked once without the lock and again inside it, so callers racing on a stale value
        // read preferences once; volatile fields let the unlocked check see writes made under the
        // lock.
        if (this.value == null || force || generation != Prefs.generation) {
            synchronized (this) {
                if (this.value == null || force || generation != Prefs.generation) {
                    this.value = readValue(PreferenceManager.getDefaultSharedPreferences(context), defaultValue);
                    this.generation = Prefs.generation;
                }
            }
        }
        Log.d(TAG, "get " + name + "=" + this.value);
        return this.value;
    }

    protected void onSet(Object value) {
    }

    protected abstract void writeValue(Editor editor, Object value);

    protected abstract Object readValue(SharedPreferences sp, Object defaultValue);

    @Override
    public String toString() {
        return "Property [name=" + name + ", value=" + value + "]";
    }
}
