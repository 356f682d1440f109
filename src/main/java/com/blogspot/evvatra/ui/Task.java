/*
 * Work run with no arguments; ViewBinder runs its bound tasks.
 */
package com.blogspot.evvatra.ui;

public interface Task {
	void run();
}
