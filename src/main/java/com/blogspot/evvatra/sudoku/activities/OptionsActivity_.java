/*
 * Binds the options layout to OptionsActivity. It installs its own OnViewChangedNotifier during
 * creation, and every setContentView call fires onViewChanged, which looks up the buttons and
 * counter views, attaches the click listeners and then runs setUpViews. onCreate sets the layout
 * itself, so the fields are bound within onCreate, before onResume reads them. On platforms older
 * than ECLAIR it also routes a first back press to onBackPressed.
 */
package com.blogspot.evvatra.sudoku.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blogspot.evvatra.sudoku.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OptionsActivity_
    extends OptionsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration in init_ land on
        // onViewChangedNotifier_. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.options);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find its views; each setContentView
        // overload does the same.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a non-repeated back press is sent to onBackPressed. In every case the key
        // then goes to the inherited two-press exit handling.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        restartButton = provider.findViewById(R.id.opt_button_restart);
        boardsView = ((TextView) provider.findViewById(R.id.top_boards));
        pointsView = ((TextView) provider.findViewById(R.id.top_points));
        continueLastButton = provider.findViewById(R.id.opt_button_continue_last);
        continueButton = provider.findViewById(R.id.opt_button_continue);
        // Lookups return null when the layout lacks an id, so listeners are attached only to views
        // that exist.
        if (continueLastButton != null) {
            continueLastButton.setOnClickListener(new ContinueLastListener(this));
        }
        if (continueButton != null) {
            continueButton.setOnClickListener(new ContinueListener(this));
        }
        if (restartButton != null) {
            restartButton.setOnClickListener(new RestartListener(this));
        }
        {
            View view = provider.findViewById(R.id.opt_button_about);
            if (view!= null) {
                view.setOnClickListener(new AboutListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.opt_button_exit);
            if (view!= null) {
                view.setOnClickListener(new ExitListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.opt_button_rules);
            if (view!= null) {
                view.setOnClickListener(new RulesListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.opt_button_new_game);
            if (view!= null) {
                view.setOnClickListener(new NewGameListener(this));
            }
        }
        // Runs last so the counter views are already bound when setUpViews updates the stats.
        setUpViews();
    }
}
