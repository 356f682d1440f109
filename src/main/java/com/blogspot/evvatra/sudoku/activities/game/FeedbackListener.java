/*
 * Handles the sidebar's feedback entry by opening the user's mail app with a prepared message,
 * then closes the drawer whether or not a mail app could be started.
 */
package com.blogspot.evvatra.sudoku.activities.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FeedbackListener implements View.OnClickListener {
  final GameSidebar panel;
  final GameActivity activity;

  FeedbackListener(GameSidebar panel, GameActivity activity) {
    this.panel = panel;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Builds a send intent with a fixed recipient, a subject and an empty body, then wraps it in a
    // chooser so the user picks the app.
    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
    // The message/rfc822 type limits the chooser to apps that accept email messages.
    emailIntent.setType("message/rfc822");
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sudoku Expert");
    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
    try {
      activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
    }

    panel.closeDrawer();
  }
}
