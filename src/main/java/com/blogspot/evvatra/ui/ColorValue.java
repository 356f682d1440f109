/*
 * Resolves a color resource through the binder's activity on the first get, then returns the
 * cached Integer.
 */
package com.blogspot.evvatra.ui;

class ColorValue extends LazyValue {

    ColorValue(ViewBinder binder, int resId) {
        super(binder);
        this.resId = resId;
    }

    private final int resId;

    @Override
    protected Object create() {
        return getColor();
    }

    protected Integer getColor() {
        return binder.activity.getResources().getColor(resId);
    }
}
