/*
 * Declares the two sides of a sign-up screen's view/presenter contract. RegistrationView covers
 * the loading indicator, button enabling, one error method per validation or server outcome, focus
 * moves, hiding the keyboard and reads of the entered values. RegistrationPresenter receives four
 * user events. Because those events carry no arguments, the entered id, passwords, e-mail,
 * identification state and checkbox state are exposed as view queries.
 */
package com.cyrevo.pointblank.companionapp.contract.profile;

public interface SignUpContract {

    /**
     * The get*Input methods, getLocalIpAddress, isIdentified and isEmailReceiveChecked are the
     * queries; isEmailReceiveChecked returns whether marketing e-mail is agreed to.
     */
    interface RegistrationView {
        void setLoadingVisible(boolean visible);

        void setRegisterEnabled(boolean enabled);

        void updateRegisterButton(boolean enabled);

        void setIdentificationEnabled(boolean enabled);

        void updateIdentificationButton(boolean succeeded);

        void toggleEmailReceiveCheckBox();

        void showEmailAlreadyExistsError();

        boolean isEmailReceiveChecked();

        void showEmailEmptyError();

        void showInvalidEmailError();

        void showIdAlreadyExistsError();

        void showIdPasswordRuleError();

        void showPasswordEmptyError();

        void showPasswordNotMatchError();

        void hideKeyboard();

        String getIdInput();

        String getPasswordInput();

        String getPasswordConfirmInput();

        String getEmailInput();

        boolean isIdentified();

        void showThankYouFragment();

        void showServerError();

        void showInternetError();

        void showIdInvalidWordError();

        void showPasswordConfirmEmptyError();

        void showPleaseEnterIdError();

        void showDuplicationCheckError();

        void focusIdField();

        void focusPasswordField();

        void focusPasswordConfirmField();

        void focusIdentificationButton();

        void focusEmailField();

        String getLocalIpAddress();
    }

    /**
     * Each callback takes no parameters, so whatever an implementation needs about the form has to
     * come from the RegistrationView queries rather than from the event.
     */
    interface RegistrationPresenter {
        void onIdCheckClick();

        void onInputChanged();

        void onSignUpClick();

        void onEmailReceiveClick();
    }
}
