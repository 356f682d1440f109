/*
 * Runs the app's launcher activity under Robolectric and prints the visible buttons and texts of
 * its window. It asks the package manager for the MAIN/LAUNCHER activity of the package, builds it
 * through the full lifecycle, then walks the decor view.
 */
package com.blogspot.evvatra.sudoku;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app in Robolectric: launches the activity that the manifest names as launcher and
 * prints what its screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Restricting to the app's own package keeps the query to the activities of its manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; if the manifest declares no launcher the list is empty and get(0)
        // throws.
        String name = launchers.get(0).activityInfo.name;
        // setup drives the activity through create, start and resume, so the layout is in place
        // before printing.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                new Intent().setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        System.out.println("Started " + name + ", title \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button is tested before TextView because Button is a subclass of TextView; otherwise
        // buttons would print without their tag.
        if (view instanceof Button) {
            System.out.println("[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // TextViews with empty text print nothing and, not being ViewGroups, end the walk
            // there.
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
