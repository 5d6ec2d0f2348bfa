/*
 * Wires the policy fragment's layout to its fields and click handlers in the form ButterKnife
 * expects of a binding class. The constructor looks up each required view in the inflated source
 * and stores five of them in the fragment's fields. It puts a debouncing click listener on six
 * views, each listener calling one fragment handler. It keeps its own reference to every clicked
 * view so that unbind can later detach the listeners and null the fragment's fields, and unbind
 * may run only once.
 */
package com.cyrevo.pointblank.companionapp.view.regist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class PolicyFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private PolicyFragment target;

  private View agreeButtonView;

  private View disagreeButtonView;

  private View agreeToPolicyView;

  private View checkBoxContainerView;

  private View privacyMoreView;

  private View termsOfMoreView;

  public PolicyFragment_ViewBinding(PolicyFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, and the quoted description names the
    // field in that error.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_policyFragment_rootContainer, "field 'rootContainer'", RelativeLayout.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBox_policyFragment_agreePolicy, "field 'checkBoxAgree'", CheckBox.class);
    target.textViewPrivacyPolicyContent = Utils.findRequiredViewAsType(source, R.id.textView_policyFragment_privacyPolicy, "field 'textViewPrivacyPolicyContent'", TextView.class);
    target.textViewTermsOfServiceContent = Utils.findRequiredViewAsType(source, R.id.textView_policyFragment_termsOfService, "field 'textViewTermsOfServiceContent'", TextView.class);
    View view;
    // The agree button is both a field and a click target, so it is found once and then cast
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.button_policyFragment_agree, "field 'button_policyFragment_agree' and method 'onClickAgreeButton'");
    target.button_policyFragment_agree = Utils.castView(view, R.id.button_policyFragment_agree, "field 'button_policyFragment_agree'", Button.class);
    agreeButtonView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickAgreeButton();
      }
    });
    // The disagree button, the label text, the checkbox row and both more icons are click targets
    // only, and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.button_policyFragment_disagree, "method 'onClickDisagreeButton'");
    disagreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickDisagreeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_policyFragment_agreePolicy, "method 'onClickAgreeToPolicyTextView'");
    agreeToPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickAgreeToPolicyTextView();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_policyFragment_checkBoxContainer, "method 'onClickCheckBoxContainer'");
    checkBoxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickCheckBoxContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_privacyPolicy_privacyMore, "method 'onClickPrivacyMore'");
    privacyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickPrivacyMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_privacyPolicy_termsOfServiceMore, "method 'onClickTermsOfMore'");
    termsOfMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickTermsOfMore();
      }
    });
  }

  @Override
  public void unbind() {
    PolicyFragment target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops them from holding views after the fragment's view is
    // gone.
    target.rootContainer = null;
    target.checkBoxAgree = null;
    target.textViewPrivacyPolicyContent = null;
    target.textViewTermsOfServiceContent = null;
    target.button_policyFragment_agree = null;

    // Removing each listener drops the anonymous class that holds the fragment.
    agreeButtonView.setOnClickListener(null);
    agreeButtonView = null;
    disagreeButtonView.setOnClickListener(null);
    disagreeButtonView = null;
    agreeToPolicyView.setOnClickListener(null);
    agreeToPolicyView = null;
    checkBoxContainerView.setOnClickListener(null);
    checkBoxContainerView = null;
    privacyMoreView.setOnClickListener(null);
    privacyMoreView = null;
    termsOfMoreView.setOnClickListener(null);
    termsOfMoreView = null;
  }
}
