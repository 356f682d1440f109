/*
 * Loads a typeface from an asset path through the binder's activity on the first get and reuses it
 * afterwards.
 */
package com.blogspot.evvatra.ui;

import android.graphics.Typeface;

class TypefaceValue extends LazyValue {

    TypefaceValue(ViewBinder binder, String assetPath) {
        super(binder);
        this.assetPath = assetPath;
    }

    private final String assetPath;

    @Override
    protected Object create() {
        return loadTypeface();
    }

    protected Typeface loadTypeface() {
        return Typeface.createFromAsset(binder.activity.getAssets(), assetPath);
    }
}
