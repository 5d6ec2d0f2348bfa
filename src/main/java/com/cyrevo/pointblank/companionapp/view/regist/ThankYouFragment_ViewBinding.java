/*
 * Wires the go-to-main button in ThankYouFragment's layout to onClickGoToMainButton with a
 * debounced click listener. It keeps the button so unbind can remove that listener, and unbind
 * throws if it is called a second time.
 */
package com.cyrevo.pointblank.companionapp.view.regist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class ThankYouFragment_ViewBinding implements Unbinder {
  private ThankYouFragment target;

  private View goToMainButtonView;

  public ThankYouFragment_ViewBinding(ThankYouFragment target, View source) {
    this.target = target;
    //buttonGoToMain
    goToMainButtonView = Utils.findRequiredView(source,
            R.id.button_thankYouFragment_goToMain, "method 'onClickGoToMainButton'");
    goToMainButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickGoToMainButton();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the null check instead of touching a released
    // button.
    this.target = null;

    this.goToMainButtonView.setOnClickListener(null);
    this.goToMainButtonView = null;
  }
}
