/*
 * Keeps at most one short toast on screen: each show cancels the previous toast before making and
 * showing a new one.
 */
package com.blogspot.evvatra.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast current;

    public static void show(Context context, String text) {
        cancel();
        current = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        current.show();
    }

    public static void show(Context context, int resourceId) {
        cancel();
        current = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        current.show();
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
        }
    }
}
