/*
 * Connects LoginActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it, throwing if a
 * required view is missing or of another type. For clickable views it installs a debouncing
 * listener that calls the matching LoginActivity method. It keeps each clickable view so unbind
 * can detach those listeners and null every field, after which a second unbind is refused.
 */
package com.cyrevo.pointblank.companionapp.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the binding as already cleared.
     */
    private LoginActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View loginButtonView;
    private View rememberView;
    private View forgotView;
    private View privacyView;
    private View termsView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_login_mainContainer, "field 'mainContainer'", RelativeLayout.class);
        target.editTextID = Utils.findRequiredViewAsType(source, R.id.editText_login_id, "field 'editTextID'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_login_pw, "field 'editTextPassword'", EditText.class);

        // The description string appears in the exception message when the view is missing, naming
        // the field and method that need it.
        View view = Utils.findRequiredView(source, R.id.button_login_login, "field 'buttonLogin' and method 'onClickLoginButton'");
        // castView checks the view's type and throws with the given description on a mismatch.
        target.buttonLogin = Utils.castView(view, R.id.button_login_login, "field 'buttonLogin'", Button.class);
        loginButtonView = view;
        // The debouncing listener ignores clicks that arrive before the reset it posts to the main
        // thread after one click has run, so a quick double tap calls onClickLoginButton once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginButton();
            }
        });

        target.checkBoxRememberIDPW = Utils.findRequiredViewAsType(source, R.id.checkBox_login_remember, "field 'checkBoxRememberIDPW'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.textView_login_remember, "field 'textViewRememberIDPW' and method 'onClickRememberTextView'");
        target.textViewRememberIDPW = Utils.castView(view, R.id.textView_login_remember, "field 'textViewRememberIDPW'", TextView.class);
        rememberView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRememberTextView();
            }
        });

        view =  Utils.findRequiredView(source, R.id.textView_login_forgot, "field 'textViewForgotIDPW' and method 'onClickForgotButton'");
        target.textViewForgotIDPW = Utils.castView(view, R.id.textView_login_forgot, "field 'textViewForgotIDPW'", TextView.class);
        forgotView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgotButton();
            }
        });

        target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBar_login_loading, "field 'progressBarLoading'", ProgressBar.class);
        target.imageViewIdClear = Utils.findRequiredViewAsType(source, R.id.imageView_login_idClear, "field 'imageViewIdClear'", ImageView.class);
        target.imageViewPwClear = Utils.findRequiredViewAsType(source, R.id.imageView_login_pwClear, "field 'imageViewPwClear'", ImageView.class);
        target.textViewCyrevoRights = Utils.findRequiredViewAsType(source, R.id.textView_login_cyrevoRights, "field 'textViewCyrevoRights'", TextView.class);

        // The privacy and terms captions have no field in LoginActivity, so only their listeners
        // are bound.
        view = Utils.findRequiredView(source, R.id.textView_loginActivity_captionPrivacyNotice, "method 'onClickPrivacyMore'");
        privacyView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacyMore();
            }
        });

        view = Utils.findRequiredView(source, R.id.textView_loginActivity_captionTermsOfService, "method 'onClickTermsOfMore'");
        termsView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTermsOfMore();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of clearing fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding counts as unbound even if clearing the fields below fails.
        this.target = null;

        target.mainContainer = null;
        target.editTextID = null;
        target.editTextPassword = null;
        target.buttonLogin = null;
        target.checkBoxRememberIDPW = null;
        target.textViewRememberIDPW = null;
        target.textViewForgotIDPW = null;
        target.progressBarLoading = null;
        target.imageViewIdClear = null;
        target.imageViewPwClear = null;
        target.textViewCyrevoRights = null;

        // The anonymous listeners hold the activity; removing them stops these views from
        // referring back to it.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        rememberView.setOnClickListener(null);
        rememberView = null;

        forgotView.setOnClickListener(null);
        forgotView = null;

        privacyView.setOnClickListener(null);
        privacyView = null;

        termsView.setOnClickListener(null);
        termsView = null;
    }
}
