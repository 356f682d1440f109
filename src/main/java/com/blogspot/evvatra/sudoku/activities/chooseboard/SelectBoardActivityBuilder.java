/*
 * Builds the intent that opens the board list for a level and starts it expecting a result.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.blogspot.evvatra.sudoku.engine.Level;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SelectBoardActivityBuilder
    extends ActivityIntentBuilder<SelectBoardActivityBuilder>
{

    private Fragment fragment_;

    public SelectBoardActivityBuilder(Context context) {
        super(context, SelectBoardActivity_.class);
    }

    public void startForResult(int requestCode) {
        // A fragment takes priority; a plain context that is not an activity cannot receive
        // results, so the intent is started there without a request code.
        if (fragment_ != null) {
            fragment_.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Stored under the same key that the board activity reads back from its extras.
     */
    public SelectBoardActivityBuilder level(Level level) {
        return super.extra("level", level);
    }

}
