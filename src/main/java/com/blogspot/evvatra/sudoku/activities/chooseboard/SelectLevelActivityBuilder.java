/*
 * Builds the intent for the level selection activity and starts it, so a result comes back to the
 * caller when possible.
 */
package com.blogspot.evvatra.sudoku.activities.chooseboard;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SelectLevelActivityBuilder
    extends ActivityIntentBuilder<SelectLevelActivityBuilder>
{

    private Fragment fragment_;

    public SelectLevelActivityBuilder(Context context) {
        super(context, SelectLevelActivity_.class);
    }

    public void startForResult(int requestCode) {
        if (fragment_ != null) {
            fragment_.startActivityForResult(intent, requestCode);
        } else {
            // Only an activity can receive the result; any other context starts the screen without
            // a request code.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
