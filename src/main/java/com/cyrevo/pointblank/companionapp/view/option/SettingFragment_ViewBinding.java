/*
 * Finds SettingFragment's six views and puts them into its fields, and sends the coupon button's
 * clicks to onClickReceiveCouponButton. The button view is also kept in couponButtonView so unbind
 * can remove its listener. unbind sets every field back to null and sets target to null, so a
 * second call throws. ButterKnife's find and cast helpers fail at once when an id is missing or
 * has the wrong type, so a layout without one of these views fails in the constructor.
 */
package com.cyrevo.pointblank.companionapp.view.option;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this same view.
   */
  private View couponButtonView;

  public SettingFragment_ViewBinding(final SettingFragment target, View view) {
    this.target = target;

    target.pushMessageSwitchButton = Utils.findRequiredViewAsType(view, R.id.switch_settingFragment_pushMessage, "field 'pushMessageSwitchButton'", Switch.class);
    target.textViewId = Utils.findRequiredViewAsType(view, R.id.textView_settingFragment_id, "field 'textViewId'", TextView.class);
    target.textViewNickName = Utils.findRequiredViewAsType(view, R.id.textView_settingFragment_nickName, "field 'textViewNickName'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(view, R.id.textView_settingFragment_email, "field 'textViewEmail'", TextView.class);
    View view2;
    // Finding the view and casting it are done separately, so the same View object can be stored
    // in the field, saved in couponButtonView and given the listener.
    view2 = Utils.findRequiredView(view, R.id.button_settingFragment_receiveCode, "field 'buttonCoupon' and method 'onClickReceiveCouponButton'");
    target.buttonCoupon = Utils.castView(view2, R.id.button_settingFragment_receiveCode, "field 'buttonCoupon'", Button.class);
    couponButtonView = view2;
    // DebouncingOnClickListener drops rapid repeat clicks, and doClick() forwards to the fragment.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickReceiveCouponButton();
      }
    });
    // The caption is looked up after the button, but bind order does not matter here because none
    // of these lookups depends on another.
    target.couponCaption = Utils.findRequiredViewAsType(view, R.id.textView_settingFragment_couponCaption, "field 'couponCaption'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // After the first unbind target is null, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushMessageSwitchButton = null;
    target.textViewId = null;
    target.textViewNickName = null;
    target.textViewEmail = null;
    target.buttonCoupon = null;
    target.couponCaption = null;

    // The anonymous listener holds the fragment through the captured target. Removing it means the
    // button no longer keeps the fragment reachable once the bindings are cleared.
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;
  }
}
