/*
 * GameActivity subclass that reads the start parameters from the intent and runs initGame once the
 * content view exists. onCreate makes its own notifier current while init_ runs, so readExtras
 * fills action, level and board and the activity registers itself on that notifier. The previous
 * notifier is then restored and the main layout is set. Each setContentView override notifies the
 * listeners, which leads to onViewChanged and initGame. Because of this order, the extras are
 * always read before initGame uses them.
 */
package com.blogspot.evvatra.sudoku.activities.game;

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

public final class GameActivity_
        extends GameActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration in init_ land on this activity's
        // viewNotifier. The previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, triggers the notifier and so runs
        // initGame.
        setContentView(R.layout.main);
    }

    private void init_(Bundle savedInstanceState) {
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static GameActivityIntentBuilder intentFor(Context context) {
        return new GameActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first (non-repeated) back press calls onBackPressed by hand. The key is
        // still passed on to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only keys that are present overwrite the fields, so missing extras keep the defaults (action
     * 301, board 1, level null).
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("action")) {
                action = extras_.getInt("action");
            }
            if (extras_.containsKey("level")) {
                level =
                        (Level) extras_.getSerializable("level");
            }
            if (extras_.containsKey("board")) {
                board = extras_.getInt("board");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras into the fields, but does not run initGame again.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initGame();
    }
}
