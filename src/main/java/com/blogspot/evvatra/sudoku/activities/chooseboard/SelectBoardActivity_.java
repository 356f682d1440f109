/*
 * Wires the board list activity into its lifecycle. onCreate reads the level from the intent
 * extras first; setting the layout then raises a view-change notice that calls loadBoards. This
 * order ensures the level is known when the boards are loaded. Every setContentView variant raises
 * the notice, so setting the content again reloads the list.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.evvatra.sudoku.R;
import com.blogspot.evvatra.sudoku.engine.Level;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectBoardActivity_
    extends SelectBoardActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is active only while injectBundle registers, so this
        // activity receives its own notices.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored and triggers onViewChanged, which loads the
        // boards.
        setContentView(R.layout.select_board);
    }

    private void injectBundle(Bundle savedInstance) {
        injectExtras();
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

    public static SelectBoardActivityBuilder intentBuilder(Context context) {
        return new SelectBoardActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platform versions below 5 is a first back press routed to onBackPressed;
        // otherwise the key goes straight to the superclass.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or a level key, the field keeps its previous value.
        if (extras_!= null) {
            if (extras_.containsKey("level")) {
                level = ((Level) extras_.getSerializable("level"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras, so the level comes from the latest intent.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadBoards();
    }

}
