/*
 * Connects the registration layout to RegistrationFragment. The constructor looks up each widget
 * by id, stores it in the fragment's fields, and attaches listeners that forward edits and clicks
 * to fragment methods; unbind undoes all of it. The four text fields share one callback,
 * onEditorTextChanged, so the fragment hears about every change to any of them. The views that got
 * listeners, and the watcher objects, are kept in this object's fields because unbind must detach
 * the exact instances that were added.
 */
package com.cyrevo.pointblank.companionapp.view.regist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RegistrationFragment target;

  /**
   * Kept only so unbind can detach editTextIDWatcher from this view; each view and watcher pair
   * below follows the same pattern.
   */
  private View editTextIDView;

  private TextWatcher editTextIDWatcher;

  private View editTextPasswordView;

  private TextWatcher editTextPasswordWatcher;

  private View passwordConfirmView;

  private TextWatcher passwordConfirmWatcher;

  private View emailView;

  private TextWatcher emailWatcher;

  private View identificationButtonView;

  private View registerNowButtonView;

  private View emailReceiveTextView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class, and the
   * quoted description names the field or method in that error, so a layout that drops or retypes
   * a widget fails here and not later.
   */
  public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
    this.target = target;

    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_registrationFragment_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_registrationFragment_rootContainer, "field 'rootContainer'", RelativeLayout.class);
    // Reused as a scratch holder for each widget that also needs a listener; widgets without
    // listeners are fetched by findRequiredViewAsType in one step.
    View view;
    //ID
    view = Utils.findRequiredView(source,
            R.id.editText_registrationFragment_id, "field 'editTextID' and method 'onEditorTextChanged'");
    target.editTextID = Utils.castView(view,
            R.id.editText_registrationFragment_id, "field 'editTextID'", EditText.class);
    this.editTextIDView = view;
    // Calls onEditorTextChanged once per text change, however many characters it covers: typing
    // one letter or pasting "abc" each gives one call, and the before and after hooks do nothing.
    editTextIDWatcher = new TextWatcher() {
      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditorTextChanged();
      }

      @Override
      public final void afterTextChanged(Editable p0) {

      }
    };
   ((TextView)view).addTextChangedListener(editTextIDWatcher);

    //editTextPassword
    view = Utils.findRequiredView(source,
            R.id.editText_registrationFragment_password, "field 'editTextPassword' and method 'onEditorTextChanged'");
    target.editTextPassword = Utils.castView(view,
            R.id.editText_registrationFragment_password, "field 'editTextPassword'", EditText.class);
    this.editTextPasswordView = view;
    editTextPasswordWatcher = new TextWatcher() {
      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditorTextChanged();
      }

      @Override
      public final void afterTextChanged(Editable p0) {

      }
    };
    ((TextView)view).addTextChangedListener(editTextPasswordWatcher);
    //editTextPasswordConfirm
    view = Utils.findRequiredView(source,
            R.id.editText_registrationFragment_passwordConfirm, "field 'editTextPasswordConfirm' and method 'onEditorTextChanged'");
    target.editTextPasswordConfirm = Utils.castView(view,
            R.id.editText_registrationFragment_passwordConfirm, "field 'editTextPasswordConfirm'", EditText.class);
    this.passwordConfirmView = view;
    // Same watcher shape as for the ID field; the fragment cannot tell which of the four fields
    // changed, since the callback passes no argument.
    passwordConfirmWatcher = new TextWatcher() {
      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditorTextChanged();
      }

      @Override
      public final void afterTextChanged(Editable p0) {

      }
    };
    ((TextView)view).addTextChangedListener(passwordConfirmWatcher);

    //editTextEmail
    view = Utils.findRequiredView(source,
            R.id.editText_registrationFragment_email, "field 'editTextEmail' and method 'onEditorTextChanged'");
    target.editTextEmail = Utils.castView(view,
            R.id.editText_registrationFragment_email, "field 'editTextEmail'", EditText.class);
    this.emailView = view;
    emailWatcher = new TextWatcher() {
      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditorTextChanged();
      }

      @Override
      public final void afterTextChanged(Editable p0) {

      }
    };
    ((TextView)view).addTextChangedListener(emailWatcher);
    //buttonIdentification
    view = Utils.findRequiredView(source, R.id.button_registrationFragment_identification
            , "field 'buttonIdentification' and method 'onClickIdentificationButton'");
    target.buttonIdentification = Utils.castView(view,
            R.id.button_registrationFragment_identification, "field 'buttonIdentification'", Button.class);
    identificationButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap normally calls onClickIdentificationButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickIdentificationButton();
      }
    });

    view = Utils.findRequiredView(source, R.id.button_registrationFragment_registerNow
    , "field 'buttonRegisterNow' and method 'onClickRegisterNowButton'");
    target.buttonRegisterNow = Utils.castView(view,
            R.id.button_registrationFragment_registerNow, "field 'buttonRegisterNow'", Button.class);
    registerNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickRegisterNowButton();
      }
    });
    // The check box gets no listener, so no view reference is stored for it and unbind only clears
    // the fragment field.
    target.checkBoxEmailReceive = Utils.findRequiredViewAsType(source, R.id.checkBox_registrationFragment_emailReceive, "field 'checkBoxEmailReceive'", CheckBox.class);

    view = Utils.findRequiredView(source, R.id.textView_registrationFragment_emailReceive
            , "field 'textViewEmailReceive' and method 'onClickEmailReceiveAgreeTextview'");
    target.textViewEmailReceive = Utils.castView(view
            , R.id.textView_registrationFragment_emailReceive, "field 'textViewEmailReceive'", TextView.class);
    emailReceiveTextView = view;
    // Tapping the label text, not the check box itself, is what calls
    // onClickEmailReceiveAgreeTextview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickEmailReceiveAgreeTextview();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a later unbind fail the null check above, instead
    // of running the detach steps on references that are already null.
    this.target = null;

    // Nulling the fragment's widget fields drops its references to the old view hierarchy;
    // fragment code that runs after unbind will see null here.
    target.loadingProgressBar = null;
    target.rootContainer = null;
    target.editTextID = null;
    target.editTextPassword = null;
    target.editTextPasswordConfirm = null;
    target.editTextEmail = null;
    target.buttonIdentification = null;
    target.buttonRegisterNow = null;
    target.checkBoxEmailReceive = null;
    target.textViewEmailReceive = null;

    ((TextView)this.editTextIDView).removeTextChangedListener(this.editTextIDWatcher);
    // Each watcher is removed before its reference is dropped, because removal needs the same
    // instance that was added; after this the edit texts no longer call back into the fragment.
    this.editTextIDWatcher = null;
    this.editTextIDView = null;

    ((TextView)this.editTextPasswordView).removeTextChangedListener(this.editTextPasswordWatcher);
    this.editTextPasswordWatcher = null;
    this.editTextPasswordView = null;

    ((TextView)this.passwordConfirmView).removeTextChangedListener(this.passwordConfirmWatcher);
    this.passwordConfirmWatcher = null;
    this.passwordConfirmView = null;

    ((TextView)this.emailView).removeTextChangedListener(this.emailWatcher);
    this.emailWatcher = null;
    this.emailView = null;

    // Clearing the click listeners releases the anonymous listeners, which hold the fragment
    // through the captured target.
    this.identificationButtonView.setOnClickListener(null);
    this.identificationButtonView = null;
    this.registerNowButtonView.setOnClickListener(null);
    this.registerNowButtonView = null;
    this.emailReceiveTextView.setOnClickListener(null);
    this.emailReceiveTextView = null;
  }
}
