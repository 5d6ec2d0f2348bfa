/*
 * Runs the sign-up form: it collects an id, a password, its confirmation and an e-mail, and passes
 * each text change and button tap to a SignUpPresenter without arguments. The presenter reads the
 * current values back through the get*Input, isIdentified and isEmailReceiveChecked methods. It
 * steers the screen through the show*, update*, set*, focus* and hideKeyboard callbacks. Besides
 * the views, the only state kept here is whether the last id check succeeded. Views and presenter
 * exist only after onCreateView has run.
 */
package com.cyrevo.pointblank.companionapp.view.regist;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.contract.profile.SignUpContract;
import com.cyrevo.pointblank.companionapp.signup.presenter.SignUpPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class RegistrationFragment extends BaseFragment implements SignUpContract.RegistrationView {

    /**
     * These are bound in onCreateView, and every method that touches a view needs that to have run
     * first.
     */
    @BindView(R.id.editText_registrationFragment_id) EditText editTextID;
    @BindView(R.id.editText_registrationFragment_password) EditText editTextPassword;
    @BindView(R.id.editText_registrationFragment_passwordConfirm) EditText editTextPasswordConfirm;
    @BindView(R.id.editText_registrationFragment_email) EditText editTextEmail;
    @BindView(R.id.textView_registrationFragment_emailReceive) TextView textViewEmailReceive;
    @BindView(R.id.checkBox_registrationFragment_emailReceive) CheckBox checkBoxEmailReceive;
    @BindView(R.id.button_registrationFragment_identification) Button buttonIdentification;
    @BindView(R.id.button_registrationFragment_registerNow) Button buttonRegisterNow;
    @BindView(R.id.relativeLayout_registrationFragment_rootContainer) RelativeLayout rootContainer;
    @BindView(R.id.progressBar_registrationFragment_loading) ProgressBar loadingProgressBar;

    /**
     * This starts false and changes only in updateIdentificationButton, so isIdentified stays
     * false until the presenter reports a check result; a new fragment instance starts over.
     */
    private boolean identificationSucceeded = false;

    private SignUpContract.RegistrationPresenter presenter;

    /**
     * No text is passed along; the presenter reads every field again through the get*Input
     * methods.
     */
    @OnTextChanged
    void onEditorTextChanged() {
        presenter.onInputChanged();
    }

    @OnClick
    void onClickRegisterNowButton() {
        // The presenter decides whether sign-up may go ahead, and it can read isIdentified and the
        // inputs to do so.
        presenter.onSignUpClick();
    }

    @OnClick
    void onClickIdentificationButton() {
        presenter.onIdCheckClick();
    }

    @OnClick
    void onClickEmailReceiveAgreeTextview() {
        // The e-mail checkbox changes only through toggleEmailReceiveCheckBox; this tap only tells
        // the presenter.
        presenter.onEmailReceiveClick();
    }

    @Override
    public final void setLoadingVisible(boolean visible) {
        // GONE is used instead of INVISIBLE, so the hidden bar takes no space in the layout.
        loadingProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setRegisterEnabled(boolean enabled) {
        // Only the enabled state changes here (off while a sign-up attempt runs); the look that
        // tells whether the form is complete is set separately by updateRegisterButton.
        buttonRegisterNow.setEnabled(enabled);

    }

    /**
     * Only the background and text colour change here, not the enabled state: true gives the blue
     * background with white text, and false gives the transparent background with blue text.
     */
    @Override
    public final void updateRegisterButton(boolean enabled) {
        // getResources, like getContext for the colours, needs the fragment to be attached.
        Resources resources = getResources();

        if (enabled) {
            buttonRegisterNow.setBackground(resources.getDrawable(R.drawable.btn_round_blue));
            buttonRegisterNow.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        } else {
            buttonRegisterNow.setBackground(resources.getDrawable(R.drawable.btn_round_transparent));
            buttonRegisterNow.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.pointBlankBlueText));
        }
    }

    @Override
    public final void setIdentificationEnabled(boolean enabled) {
        buttonIdentification.setEnabled(enabled);
    }

    @Override
    public final void updateIdentificationButton(boolean succeeded) {
        Resources resources = getResources();
        // The result is stored before the restyling, so isIdentified reports the same result the
        // button shows.
        this.identificationSucceeded = succeeded;
        if (succeeded) {
            buttonIdentification.setText(R.string.registrationFragment_identificationButtonText_successCheck);
            buttonIdentification.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
            buttonIdentification.setBackground(resources.getDrawable(R.drawable.btn_round_blue));
        } else {
            // A false result also swaps the button text for the failure wording, so nothing here
            // restores the button's first label.
            buttonIdentification.setText(R.string.registrationFragment_identificationButtonFailText);
            buttonIdentification.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.pointBlankBlueText));
            buttonIdentification.setBackground(resources.getDrawable(R.drawable.btn_round_transparent));
        }
    }

    @Override
    public final void toggleEmailReceiveCheckBox() {
        // This inverts the current state, so two calls in a row leave the box as it was.
        checkBoxEmailReceive.toggle();
    }

    @Override
    public final void showEmailAlreadyExistsError() {
        showSnackbarMessage(R.string.register_message_alreadyExistEmail);
    }

    @Override
    public final boolean isEmailReceiveChecked() {
        return checkBoxEmailReceive.isChecked();
    }

    @Override
    public final void showEmailEmptyError() {
        showSnackbarMessage(R.string.register_message_emailEmpty);
    }

    @Override
    public final void showInvalidEmailError() {
        showSnackbarMessage(R.string.register_message_invalidEmail);
    }

    @Override
    public final void showIdAlreadyExistsError() {
        showSnackbarMessage(R.string.register_message_alreadyExistID);
    }

    @Override
    public final void showIdPasswordRuleError() {
        showSnackbarMessage(R.string.register_message_idPasswordRule);
    }

    @Override
    public final void showPasswordEmptyError() {
        showSnackbarMessage(R.string.register_message_passwordIsEmpty);
    }

    @Override
    public final void showPasswordNotMatchError() {
        showSnackbarMessage(R.string.register_message_passwordNotMatch);
    }

    @Override
    public final void hideKeyboard() {
        FragmentActivity activity = getActivity();
        ActivityUtils.hideKeyboard(activity);
    }

    @Override
    public final String getIdInput() {
        // getText().toString() gives an empty string, not null, for an empty field, and the text
        // is not trimmed, so spaces reach the presenter.
        return editTextID.getText().toString();
    }

    @Override
    public final String getPasswordInput() {
        return editTextPassword.getText().toString();
    }

    @Override
    public final String getPasswordConfirmInput() {
        return editTextPasswordConfirm.getText().toString();
    }

    @Override
    public final String getEmailInput() {
        return editTextEmail.getText().toString();
    }

    @Override
    public final boolean isIdentified() {
        return identificationSucceeded;
    }

    @Override
    public final void showThankYouFragment() {
        FragmentActivity activity = getActivity();
        // getActivity is used without a null check, so the fragment must be attached; the
        // back-stack entry lets back return to this form.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
        transaction.addToBackStack(null);
        // This replaces the form in the activity's container, the same container the policy screen
        // used.
        transaction.replace(R.id.frameLayout_registrationActivity_container, new ThankYouFragment());
        transaction.commit();
    }

    @Override
    public final void showServerError() {
        showSnackbarMessage(R.string.all_server_error_message);
    }

    @Override
    public final void showInternetError() {
        showSnackbarMessage(R.string.register_message_checkYourInternet);
    }

    @Override
    public final void showIdInvalidWordError() {
        showSnackbarMessage(R.string.registrationFragment_idInvalidWord);
    }

    @Override
    public final void showPasswordConfirmEmptyError() {
        showSnackbarMessage(R.string.register_message_passwordConfirmIsEmpty);
    }

    @Override
    public final void showPleaseEnterIdError() {
        showSnackbarMessage(R.string.register_message_pleaseEnterId);
    }

    @Override
    public final void showDuplicationCheckError() {
        showSnackbarMessage(R.string.register_message_pleaseDuplicationIDcheck);
    }

    @Override
    public final void focusIdField() {
        editTextID.requestFocus();
    }

    @Override
    public final void focusPasswordField() {
        editTextPassword.requestFocus();
    }

    @Override
    public final void focusPasswordConfirmField() {
        editTextPasswordConfirm.requestFocus();
    }

    @Override
    public final void focusIdentificationButton() {
        buttonIdentification.requestFocus();
    }

    @Override
    public final void focusEmailField() {
        editTextEmail.requestFocus();
    }

    /**
     * Reports one IP address of the device as text, or the string "no connected internet". Mobile
     * data is checked before Wi-Fi, and a connected mobile network ends the search whatever the
     * interface walk finds.
     */
    @Override
    public final String getLocalIpAddress() {
        FragmentActivity activity = getActivity();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        //check if connected with mobile data
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
            try {
                //Loop through all the network interface devices
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    // The walk covers every interface, not only the mobile one, and returns the
                    // first non-loopback address it meets.
                    NetworkInterface intf = en.nextElement();
                    //Loop through all the ip addresses of the network interface devices
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ip = inetAddress.getHostAddress();
                            boolean isIPv4 = ip.indexOf(':') < 0;
                            if (isIPv4) {
                                return ip;
                            } else {
                                // A '%' starts the zone suffix, which is cut off before
                                // upper-casing, so fe80::1%wlan0 becomes FE80::1.
                                int end = ip.indexOf('%');
                                if (end < 0) {
                                    return ip.toUpperCase();
                                } else {
                                    return ip.substring(0, end).toUpperCase();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The message is read and dropped, and the method then falls through to the
                // fallback string below.
                e.getMessage();
            }
            // This is reached when no address qualifies or the walk threw, and Wi-Fi is not
            // checked after a connected mobile network.
            return "no connected internet";
        }

        //check if connected wit wifi data
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
            try {
                //Read the IP address of the current Wi-Fi connection
                WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                // The int holds the first address byte in its lowest 8 bits, so the bytes are read
                // from the low end up: 0x0100A8C0 gives 192, 168, 0, 1, which is 192.168.0.1.
                int ip = info.getIpAddress();
                return String.format(Locale.getDefault(), "%d.%d.%d.%d",
                        (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff), (ip >> 24 & 0xff)
                );
            } catch (Exception e) {
                e.getMessage();
            }
            return "no connected internet";
        }
        // Neither network type is connected, or no network info exists for either one.
        return "no connected internet";
    }

    private void showSnackbarMessage(int messageId) {
        // Every error message goes through here as a long Snackbar on the root layout.
        Snackbar.make(rootContainer, messageId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_registration, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // The argument order here is apiService first and then the view, the reverse of
        // OptionPresenter in PolicyFragment.
        presenter = new SignUpPresenter(apiService, this);

        return rootView;
    }
}
