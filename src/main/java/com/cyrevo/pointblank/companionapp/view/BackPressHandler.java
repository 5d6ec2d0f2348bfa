/*
 * Gives an activity a two-step exit. The first back press records the time and shows a hint toast.
 * A second press within 2000 ms of that time closes every activity in the task and ends the
 * process.
 */
package com.cyrevo.pointblank.companionapp.view;

import android.app.Activity;
import android.widget.Toast;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public final class BackPressHandler {
  private long lastBackPressTime;
  private Activity activity;
  private Toast toast;

  public BackPressHandler(Activity activity) {
    // Starting at zero sends the first press into the toast branch, so toast is already set by the
    // time the second branch cancels it.
    this.lastBackPressTime = 0L;
    this.activity = activity;
  }

  private void showToast() {
    this.toast = Toast.makeText(this.activity, this.activity.getString(R.string.backPressTwiceClose), Toast.LENGTH_SHORT);
    this.toast.show();
  }

  // A second back press within two seconds closes the app
  public final void handleBackPress() {
    if(System.currentTimeMillis() > this.lastBackPressTime + 2000L) {
      this.lastBackPressTime = System.currentTimeMillis();
      this.showToast();
    } else if(System.currentTimeMillis() <= this.lastBackPressTime + 2000L) {
      this.toast.cancel();
      this.activity.finishAffinity();
      System.exit(0);
    }

  }
}
