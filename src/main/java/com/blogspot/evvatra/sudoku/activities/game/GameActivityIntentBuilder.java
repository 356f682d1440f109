/*
 * Builds the intent that starts the generated game activity, adding the action, level and board
 * extras under the same keys the result dialog uses.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.blogspot.evvatra.sudoku.engine.Level;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class GameActivityIntentBuilder extends ActivityIntentBuilder<GameActivityIntentBuilder> {

    private Fragment fragment;


    public GameActivityIntentBuilder(Context context) {
        super(context, GameActivity_.class);
    }

    /**
     * Starts from the fragment when one is set, otherwise from an activity context with the stored
     * options. Any other context cannot receive a result, so the request code is dropped.
     */
    public void startForResult(int requestCode) {
        if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }
    }

    public GameActivityIntentBuilder mode(int action) {
        return super.extra("action", action);
    }

    public GameActivityIntentBuilder level(Level level) {
        return super.extra("level", level);
    }

    public GameActivityIntentBuilder board(int board) {
        return super.extra("board", board);
    }

}
