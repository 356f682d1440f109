/*
 * Connects the level selection activity to its layout. onCreate registers the activity for
 * view-change notices while its own notifier is active, restores the previous notifier, and then
 * sets the layout, which raises the notice. onViewChanged then attaches a click listener to each
 * of six level and close views and styles the title bar. Any setContentView variant repeats this
 * wiring.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.evvatra.sudoku.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLevelActivity_
    extends SelectLevelActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around registration makes this activity listen to its own notices
        // only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so the listener registered above is in place when the notice fires.
        setContentView(R.layout.select_level);
    }

    private void injectBundle(Bundle savedInstance) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static SelectLevelActivityBuilder intentBuilder(Context context) {
        return new SelectLevelActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling only changes on platform versions below 5, where a first, non-repeated
        // press calls onBackPressed.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_;
        // Each lookup may return null when the layout lacks that id, in which case no listener is
        // attached.
        view_ = hasViews.findViewById(R.id.choose_level__hard);
        if (view_ != null) {
            view_.setOnClickListener(new HardLevelClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.choose_level__normal);
        if (view_ != null) {
            view_.setOnClickListener(new NormalLevelClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.choose_level__easy);
        if (view_ != null) {
            view_.setOnClickListener(new EasyLevelClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.choose_level__empty);
        if (view_ != null) {
            view_.setOnClickListener(new CloseLevelClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.choose_level__veasy);
        if (view_ != null) {
            view_.setOnClickListener(new VeasyLevelClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.choose_level__vhard);
        if (view_ != null) {
            view_.setOnClickListener(new VhardLevelClickListener(this));
        }
        // Runs after the views exist, since it applies fonts to title bar views found in the
        // layout.
        setupTitlebar();
    }

}
