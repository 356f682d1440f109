package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.blogspot.evvatra.sudoku.engine.Level;

public class GameActivityIntentBuilder extends org.androidannotations.api.a.a {

    private Fragment fragment;


    public GameActivityIntentBuilder(Context context) {
        super(context, GameActivity_.class);
    }

    /**
     * A set fragment takes precedence over the context. A context that is not an Activity starts
     * the activity without using requestCode.
     */
    public void start(int requestCode) {
        if (this.fragment != null) {
            this.fragment.a(this.c, requestCode);
        } else if (this.b instanceof Activity) {
            android.support.v4.app.a.a((Activity) this.b, this.c, requestCode, this.a_3);
        } else {
            this.b.startActivity(this.c);
        }
    }

    public GameActivityIntentBuilder withAction(int action) {
        // The extra keys match the ones BoardResultDialog puts into its result intent.
        return (GameActivityIntentBuilder) super.a("action", action);
    }

    public GameActivityIntentBuilder withLevel(Level level) {
        return (GameActivityIntentBuilder) super.a("level", level);
    }

    public GameActivityIntentBuilder withBoard(int board) {
        return (GameActivityIntentBuilder) super.a("board", board);
    }

}
