/*
 * Supplies a value on demand; LazyValue implementations compute it once.
 */
package com.blogspot.evvatra.ui;

public interface Value<T> {
	T get();
}
