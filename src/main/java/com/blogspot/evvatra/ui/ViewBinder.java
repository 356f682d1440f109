/*
 * Collects tasks and runs them in the order bound each time run is called; bindView registers a
 * ViewStyler for a view id, while bindFont and bindColor return lazy values that are not
 * registered as tasks.
 */
package com.blogspot.evvatra.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewBinder implements Task {
    private List tasks = new ArrayList();
    public final Activity activity;

    public ViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (Task task : (List<Task>) tasks) {
            task.run();
        }
    }

    public ViewStyler bindView(int id) {
        ViewStyler value = new ViewStyler(this, id);
        bind(value);
        return value;
    }

    public Value bindFont(String assetPath) {
        return new TypefaceValue(this, assetPath);
    }

    public Value bindColor(int resourceId) {
        return new ColorValue(this, resourceId);
    }

    /**
     * Duplicates are kept, so a task bound twice runs twice.
     */
    public <T extends Task> T bind(T task) {
        tasks.add(task);
        return task;
    }
}
