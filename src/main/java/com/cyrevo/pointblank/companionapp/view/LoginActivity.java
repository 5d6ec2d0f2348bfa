/*
 * Login screen that forwards clicks to a LoginPresenter and implements the view contract the
 * presenter uses. Through that contract the presenter reads the typed id and password, shows
 * errors as snackbars, toggles the button and spinner, and opens the main screen. onCreate must
 * bind views before using them, and it builds the presenter with the API service that
 * BaseActivity.onCreate has already set. Saved credentials live in a private SharedPreferences
 * file: rememberAccount writes a flag, the id and the password encrypted by SecurityHelper, and
 * forgetAccount clears them.
 */
package com.cyrevo.pointblank.companionapp.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.contract.UserAccountContract;
import com.cyrevo.pointblank.companionapp.model.SecurityHelper;
import com.cyrevo.pointblank.companionapp.model.UserAccountInfo;
import com.cyrevo.pointblank.companionapp.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity implements UserAccountContract.UserAccountView {

    /**
     * These fields are package-visible and not final so LoginActivity_ViewBinding can assign them
     * and later set them to null.
     */
    @BindView(R.id.relativeLayout_login_mainContainer)
    RelativeLayout mainContainer;

    @BindView(R.id.editText_login_id)
    EditText editTextID;

    @BindView(R.id.editText_login_pw)
    EditText editTextPassword;

    @BindView(R.id.button_login_login)
    Button buttonLogin;

    @BindView(R.id.checkBox_login_remember)
    CheckBox checkBoxRememberIDPW;

    @BindView(R.id.textView_login_remember)
    TextView textViewRememberIDPW;

    @BindView(R.id.textView_login_forgot)
    TextView textViewForgotIDPW;

    @BindView(R.id.progressBar_login_loading)
    ProgressBar progressBarLoading;

    @BindView(R.id.imageView_login_idClear)
    ImageView imageViewIdClear;

    @BindView(R.id.imageView_login_pwClear)
    ImageView imageViewPwClear;

    @BindView(R.id.textView_login_cyrevoRights)
    TextView textViewCyrevoRights;

    @OnClick({R.id.textView_loginActivity_captionPrivacyNotice})
    public void onClickPrivacyMore() {
        // language is fixed, so only the PHILIPPINES branch runs; compareTo returning 0 works as a
        // plain equality test here.
        String language = "PHILIPPINES";
        if (language.compareTo("INDONESIA") == 0) {
            final String url = "https://www.portal-id.example/eula/privacy";
            ActivityUtils.openUrl(this, url);
        } else if (language.compareTo("PHILIPPINES") == 0) {
            final String url = "https://portal.example/member/policy/privacy";
            ActivityUtils.openUrl(this, url);
        }
    }

    @OnClick({R.id.textView_loginActivity_captionTermsOfService})
    public void onClickTermsOfMore() {
        // As in onClickPrivacyMore, the fixed language always selects the PHILIPPINES page.
        String language = "PHILIPPINES";
        if (language.compareTo("INDONESIA") == 0) {
            final String url = "https://www.portal-id.example/eula/terms";
            ActivityUtils.openUrl(this, url);
        } else if (language.compareTo("PHILIPPINES") == 0) {
            final String url = "https://portal.example/member/policy/terms";
            ActivityUtils.openUrl(this, url);
        }
    }

    @OnClick(R.id.button_login_login)
    void onClickLoginButton(){
        // presenter is set in onCreate, before any bound click can arrive.
        presenter.onLogin();
    }

    @OnClick(R.id.textView_login_remember)
    void onClickRememberTextView(){
        presenter.onRememberClick();
    }

    @OnClick(R.id.textView_login_forgot)
    void onClickForgotButton(){
        presenter.onForgotClick();
    }

    private UserAccountContract.UserAccountPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up each view in it and
        // throws on a missing required id.
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        // Uses a bound field, so it must come after bind.
        textViewCyrevoRights.setText(R.string.login_cyrevoRightsReserved_eng);

        // app bar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        actionBar.setDisplayHomeAsUpEnabled(false);

        ActivityUtils.applyGradientBackground(this);

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // option icon
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View actionBarLayout = inflater.inflate(R.layout.layout_actionbar_option, null);

        final FrameLayout parentLayout = actionBarLayout.findViewById(R.id.frameLayout_actionBar_optionContainer);
        // INVISIBLE keeps the option container's space in the bar but hides it and stops it from
        // taking taps.
        parentLayout.setVisibility(View.INVISIBLE);

        // set the action bar
        actionBar.setCustomView(actionBarLayout);

        // apiService was already filled by BaseActivity.onCreate through the super call at the
        // top.
        presenter = new LoginPresenter(this, apiService);
        // Runs after all views are bound, so any view method the presenter calls back finds its
        // fields set.
        presenter.showSavedAccount();

        // Each clear icon shows only while its field has focus.
        editTextID.setOnFocusChangeListener((view, hasFocus) -> updateIdClearVisibility(view, hasFocus));
        editTextPassword.setOnFocusChangeListener((view, hasFocus) -> updatePwClearVisibility(view, hasFocus));

        imageViewIdClear.setOnClickListener(view -> clearId(view));
        imageViewPwClear.setOnClickListener(view -> clearPassword(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding presenter requests when the screen goes away.
        presenter.cancelRequests();
    }

    private void clearPassword(View view) {
        editTextPassword.getText().clear();
        ActivityUtils.hideKeyboard(this);
        // Moves focus to the main container so the field can lose focus and its focus listener can
        // hide the clear icon.
        mainContainer.requestFocus();
    }

    private void updatePwClearVisibility(View view, boolean hasFocus) {
        imageViewPwClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void clearId(View view) {
        editTextID.getText().clear();
        ActivityUtils.hideKeyboard(this);
        mainContainer.requestFocus();
    }

    private void updateIdClearVisibility(View view, boolean hasFocus) {
        imageViewIdClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void showSnackbar(int messageId) {
        Snackbar.make(mainContainer, messageId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public UserAccountInfo currentAccount() {
        String id = editTextID.getText().toString();
        String pw = editTextPassword.getText().toString();
        // Values are taken as typed, with no trimming; empty fields give empty strings.
        return new UserAccountInfo(id, pw);
    }

    @Override
    public void rememberAccount(UserAccountInfo account) {
        // Uses the same keys that forgetAccount clears.
        final SharedPreferences.Editor editor = preferences().edit();
        editor.putBoolean("weuytoenuruvowierutnuew", true);
        editor.putString("werouirjvnkeuirwhusdhfyy", account.getId());
        try {
            SecurityHelper secure = new SecurityHelper();
            editor.putString("weuertryesdfqrqttyurwu", secure.aesPasswordEncode(account.getPassword()));
        } catch (Exception e) {
            // If encryption fails, the stack trace is printed and apply below still saves the flag
            // and the id, with no password entry.
            e.printStackTrace();
        }
        editor.apply();
    }

    @Override
    public void showSavedId(String id) {
        editTextID.setText(id);
    }

    @Override
    public void openMainScreen(String token, String uid, String serviceUid) {
        // With the fixed language, PrimaryPhActivity is always chosen; intent would stay null only
        // if neither branch matched.
        Intent intent = null;
        String language = "PHILIPPINES";
        if (language.compareTo("INDONESIA") == 0) {
            intent = new Intent(this, PrimaryActivity.class);
        }
        else if (language.compareTo("PHILIPPINES") == 0) {
            intent = new Intent(this, PrimaryPhActivity.class);
        }

        if (intent != null) {
            // Extras use the keys that BaseActivity.onCreate reads in the next screen.
            intent.putExtra("qewiorusklxcnvw", uid);
            intent.putExtra("weirofkgbiervklcmw", token);
            intent.putExtra("qproweklvmxkljerw", serviceUid);
            // Clearing the task removes this login screen, so Back from the main screen does not
            // return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(intent);

        // remove slide transition
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void setRememberChecked(boolean checked) {
        checkBoxRememberIDPW.setChecked(checked);
    }

    @Override
    public void showSavedPassword(String password) {
        editTextPassword.setText(password);
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        buttonLogin.setEnabled(enabled);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // INVISIBLE keeps the bar's layout space so surrounding views do not shift while loading.
        progressBarLoading.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isRememberChecked() {
        return checkBoxRememberIDPW.isChecked();
    }

    @Override
    public void showIdNotFound() {
        showSnackbar(R.string.login_notFoundID);
    }

    @Override
    public void showIdEmpty() {
        showSnackbar(R.string.login_IDisEmpty);
    }

    @Override
    public void showInvalidPassword() {
        showSnackbar(R.string.login_invalidPassword);
    }

    @Override
    public void showPasswordEmpty() {
        showSnackbar(R.string.login_passwordIsEmpty);
    }

    @Override
    public void showNoInternet() {
        showSnackbar(R.string.login_internetIsNotAvailable);
    }

    @Override
    public void hideKeyboard() {
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    public void forgetAccount() {
        final SharedPreferences.Editor editor = preferences().edit();
        editor.putBoolean("weuytoenuruvowierutnuew", false);
        // Sets the flag to false and removes the saved id and password; apply writes them
        // asynchronously.
        editor.remove("werouirjvnkeuirwhusdhfyy").remove("weuertryesdfqrqttyurwu");
        editor.apply();
    }

    @Override
    public SharedPreferences preferences() {
        // The same private file serves rememberAccount, forgetAccount and the presenter, which
        // reaches it through the contract.
        return getSharedPreferences("ruigeiwerndiobnirko", MODE_PRIVATE);
    }

    @Override
    public void openForgotPassword() {
        String url = "https://portal.example/forget/password";
        ActivityUtils.openUrl(this, url);
    }
}
