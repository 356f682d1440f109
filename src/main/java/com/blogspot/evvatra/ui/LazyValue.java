/*
 * Computes the value with create on the first get and caches it; a null result is not cached, so
 * create runs again.
 */
package com.blogspot.evvatra.ui;

abstract class LazyValue implements Value {

    final ViewBinder binder;

    LazyValue(ViewBinder binder) {
        this.binder = binder;
    }

    protected Object value;

    @Override
    public Object get() {
        if (value == null) {
            value = create();
        }
        return value;
    }

    protected abstract Object create();
}
