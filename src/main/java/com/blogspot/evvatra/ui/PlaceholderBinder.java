/*
 * Declares an empty package-private class without fields or methods.
 */
package com.blogspot.evvatra.ui;

class PlaceholderBinder {
}
