/*
 * Drives the sign-up form: it checks the id locally, asks the server whether the id is free, and
 * keeps the submit button's look in step with the inputs. On submit it validates every field, then
 * chains an email duplication check into the account registration request. Server calls run on
 * subscribeScheduler and report on observeScheduler, both from BasePresenter, and each Disposable
 * is added to subscriptions. onSignUpClick gets past its duplication check only when the view's
 * isIdentified flag is set.
 */
package com.cyrevo.pointblank.companionapp.signup.presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import androidx.core.util.PatternsCompat;

import com.cyrevo.pointblank.companionapp.contract.profile.SignUpContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel.Response;
import com.cyrevo.pointblank.companionapp.model.data.AccountRegistData;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

public final class SignUpPresenter extends BasePresenter implements SignUpContract.RegistrationPresenter {
    SignUpContract.RegistrationView view;

    public SignUpPresenter(PointBlankApiModel model, SignUpContract.RegistrationView view) {
        super(model);
        this.view = view;
    }

    /**
     * Submit looks ready only when user id, email, password and confirmation are all non-empty and
     * the id has been verified. The IP address plays no part. The button stays clickable, so a click
     * shows what is missing.
     */
    final void updateSubmitState() {
        // Example: with all four fields filled but the id not yet verified, idVerified is false,
        // the condition fails and false is passed to the button.
        boolean canSubmit = false;
        boolean idEmpty = this.view.getIdInput().isEmpty();
        boolean emailEmpty = this.view.getEmailInput().isEmpty();
        boolean confirmEmpty = this.view.getPasswordConfirmInput().isEmpty();
        boolean passwordEmpty = this.view.getPasswordInput().isEmpty();
        boolean idVerified = this.view.isIdentified();
        if (!(idEmpty || emailEmpty || confirmEmpty || passwordEmpty || !idVerified)) {
            canSubmit = true;
        }
        this.view.updateRegisterButton(canSubmit);
    }

    /**
     * An id passes only if all four patterns match. It must be 5 to 16 characters drawn from
     * letters, digits, '.', '_' and '-', hold at least one letter, and start and end with a letter
     * or digit. For example "ab.cd" passes, "12345" fails for lacking a letter, and ".abcd" fails
     * on its first character.
     */
    private static boolean isValidId(String id) {
        if (!id.matches("^[a-zA-Z0-9._-]{5,16}$") || !id.matches("^(?=.*[a-zA-Z]).{5,16}$") || !id.matches("^[a-zA-Z0-9](?=.*).{4,15}$") || !id.matches("^(?=.*).{4,15}[a-zA-Z0-9]$")) {
            return false;
        }
        return true;
    }

    @Override
    public final void onIdCheckClick() {
        // Starts at 1, meaning blocked, and is cleared below only when none of the listed
        // substrings occurs. The match is case-sensitive.
        int blockedWord = 1;
        // Disabled for the duration of the check. Every early return below, and the request's
        // onComplete and onError, turn it back on.
        this.view.setIdentificationEnabled(false);
        final String id = this.view.getIdInput();
        // An empty id is reported before the word and rule checks, with the same restore steps as
        // the later failures.
        if (id.isEmpty()) {
            this.view.hideKeyboard();
            this.view.showPleaseEnterIdError();
            this.view.focusIdField();
            this.view.updateIdentificationButton(false);
            this.view.setIdentificationEnabled(true);
            return;
        }
        // ids containing these words are rejected
        if (!id.contains("fuck") && !id.contains("studioname") && !id.contains("studionam")) {
            blockedWord = 0;
        }
        if (blockedWord != 0) {
            this.view.hideKeyboard();
            this.view.showIdInvalidWordError();
            this.view.focusIdField();
            this.view.updateIdentificationButton(false);
            this.view.setIdentificationEnabled(true);
            return;
        } else if (!isValidId(id)) {
            this.view.hideKeyboard();
            this.view.showIdPasswordRuleError();
            this.view.focusIdField();
            this.view.updateIdentificationButton(false);
            this.view.setIdentificationEnabled(true);
            return;
        } else {
            this.view.setLoadingVisible(true);
            // Verification is set only by this request. Code 0 marks the id verified, -10 reports
            // it as taken, and -10000 reports a server error. Any other code changes nothing in
            // the onNext callback.
            Disposable disposable = this.model.checkIDduplication(id).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new DisposableObserver<Response<Object>>() {
                @Override
                public final void onComplete() {
                    SignUpPresenter.this.view.setLoadingVisible(false);
                    SignUpPresenter.this.view.setIdentificationEnabled(true);
                }

                @Override
                public final void onNext(Response<Object> response) {
                    // A free id marks the button verified and then re-evaluates submit readiness,
                    // so a form that is already filled becomes ready at once.
                    if (response.getCode() == 0) {
                        SignUpPresenter.this.view.updateIdentificationButton(true);
                        SignUpPresenter.this.updateSubmitState();
                    } else if (response.getCode() == -10) {
                        SignUpPresenter.this.view.hideKeyboard();
                        SignUpPresenter.this.view.showIdAlreadyExistsError();
                        SignUpPresenter.this.view.focusIdField();
                        SignUpPresenter.this.view.updateIdentificationButton(false);
                        SignUpPresenter.this.view.updateRegisterButton(false);
                    } else if (response.getCode() == -10000) {
                        SignUpPresenter.this.view.hideKeyboard();
                        SignUpPresenter.this.view.showServerError();
                    }
                }

                @Override
                public final void onError(Throwable e) {
                    e.getMessage();
                    SignUpPresenter.this.view.hideKeyboard();
                    SignUpPresenter.this.view.showInternetError();
                    SignUpPresenter.this.view.updateIdentificationButton(false);
                    SignUpPresenter.this.view.updateRegisterButton(false);
                    SignUpPresenter.this.view.setLoadingVisible(false);
                    SignUpPresenter.this.view.setIdentificationEnabled(true);
                }
            });
            this.subscriptions.add(disposable);
        }
    }

    @Override
    public final void onInputChanged() {
        // Called on each edit so the submit button's look tracks the current field contents.
        updateSubmitState();
    }

    @Override
    public final void onSignUpClick() {
        // Disabled for the whole attempt. Every failing branch and callback turns it back on,
        // except a successful registration, which hands over to showThankYouFragment.
        this.view.setRegisterEnabled(false);
        this.view.hideKeyboard();
        String userId = this.view.getIdInput();
        String password = this.view.getPasswordInput();
        String confirmPassword = this.view.getPasswordConfirmInput();
        String email = this.view.getEmailInput();
        String ipAddress = this.view.getLocalIpAddress();
        boolean marketingAgreed = this.view.isEmailReceiveChecked();

        // Checks run in a fixed order and stop at the first failure, each focusing the field at
        // fault: id, id rules, id verification, password, password rules, confirmation, match,
        // email, email format.
        if (userId.isEmpty()) {
            this.view.showPleaseEnterIdError();
            this.view.focusIdField();
            this.view.setRegisterEnabled(true);
        } else if (!isValidId(userId)) {
            this.view.showIdPasswordRuleError();
            this.view.focusIdField();
            this.view.setRegisterEnabled(true);
        } else if (!this.view.isIdentified()) {
            this.view.showDuplicationCheckError();
            this.view.focusIdentificationButton();
            this.view.setRegisterEnabled(true);
        } else if (password.isEmpty()) {
            this.view.showPasswordEmptyError();
            this.view.focusPasswordField();
            this.view.setRegisterEnabled(true);
        } else if (!(password.matches("^[a-zA-Z0-9~`!@#$%^&*()_=+><,.?:;-]{8,16}$") && password.matches("^(?=.*[a-zA-Z]).{8,16}$")
                && password.matches("^(?=.*[0-9]).{8,16}$"))) {
            // 8-16 characters with at least one letter and one digit
            this.view.showIdPasswordRuleError();
            // Allowed characters are letters, digits and the listed symbols. For example
            // "abc12345" passes, "abcdefgh" fails for lacking a digit, and "abc 1234" fails on the
            // space.
            this.view.focusPasswordField();
            this.view.setRegisterEnabled(true);
        } else if (confirmPassword.isEmpty()) {
            this.view.showPasswordConfirmEmptyError();
            this.view.focusPasswordConfirmField();
            this.view.setRegisterEnabled(true);
        } else if (!confirmPassword.equals(password)) {
            this.view.showPasswordNotMatchError();
            this.view.focusPasswordConfirmField();
            this.view.setRegisterEnabled(true);
        } else if (email.isEmpty()) {
            this.view.showEmailEmptyError();
            this.view.focusEmailField();
            this.view.setRegisterEnabled(true);
        } else if (PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            this.view.setLoadingVisible(true);
            Observable<Response<Object>> emailCheckObservable = this.model.checkEmailDuplication(email);
            // The inputs read at click time are captured so the nested registration call uses them
            // even if the form changes while the email check runs.
            final SignUpData signUpData = new SignUpData(userId, password, email, ipAddress, marketingAgreed);
            Disposable disposable = emailCheckObservable.subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new DisposableObserver<Response<Object>>() {
                @Override
                public final void onNext(Response<Object> emailCheckResponse) {
                    // Code 0 means the email is free. Only then is registration requested, nested
                    // inside this callback so it starts after the check answers.
                    if (emailCheckResponse.getCode() == 0) {
                        // Arguments go in the order email, IP, marketing flag as "1" or "0", user
                        // id, password, which differs from SignUpData's constructor order.
                        Disposable registerDisposable = SignUpPresenter.this.model.requestAccountRegist(signUpData.email, signUpData.ipAddress, signUpData.marketingAgreed ? "1" : "0", signUpData.userId, signUpData.password).subscribeOn(SignUpPresenter.this.subscribeScheduler).observeOn(SignUpPresenter.this.observeScheduler).subscribeWith(new DisposableObserver<Response<AccountRegistData>>() {
                            @Override
                            public final void onNext(Response<AccountRegistData> registerResponse) {
                                // On success, loading stays visible and register stays disabled,
                                // because the thank-you screen takes over from here.
                                if (registerResponse.getCode() == 0) {
                                    SignUpPresenter.this.view.showThankYouFragment();
                                    return;
                                }
                                SignUpPresenter.this.view.showInternetError();
                                SignUpPresenter.this.view.setLoadingVisible(false);
                                SignUpPresenter.this.view.setRegisterEnabled(true);
                            }

                            @Override
                            public final void onComplete() {
                            }

                            @Override
                            public final void onError(Throwable e) {
                                e.getMessage();
                                SignUpPresenter.this.view.setLoadingVisible(false);
                                SignUpPresenter.this.view.showInternetError();
                                SignUpPresenter.this.view.setRegisterEnabled(true);
                            }
                        });
                        // The inner subscription goes into the same subscriptions container as the
                        // outer one.
                        SignUpPresenter.this.subscriptions.add(registerDisposable);
                        return;
                    }
                    // -11 reports a taken email; any other nonzero code falls through to the
                    // generic internet error.
                    if (emailCheckResponse.getCode() == -11) {
                        SignUpPresenter.this.view.showEmailAlreadyExistsError();
                        SignUpPresenter.this.view.focusEmailField();
                        SignUpPresenter.this.view.setLoadingVisible(false);
                        SignUpPresenter.this.view.setRegisterEnabled(true);
                        return;
                    }
                    SignUpPresenter.this.view.showInternetError();
                    SignUpPresenter.this.view.setLoadingVisible(false);
                    SignUpPresenter.this.view.setRegisterEnabled(true);
                }

                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(Throwable e) {
                    e.getMessage();
                    SignUpPresenter.this.view.showInternetError();
                    SignUpPresenter.this.view.setLoadingVisible(false);
                    SignUpPresenter.this.view.setRegisterEnabled(true);
                }
            });
            this.subscriptions.add(disposable);
        } else {
            // A non-empty email that fails the email pattern sends no request.
            this.view.showInvalidEmailError();
            this.view.focusEmailField();
            this.view.setRegisterEnabled(true);
        }
    }

    @Override
    public final void onEmailReceiveClick() {
        this.view.toggleEmailReceiveCheckBox();
    }

    /**
     * Immutable holder for one submit's inputs. As an inner class, each instance also holds a
     * reference to its presenter.
     */
    final class SignUpData {
        public final String email;
        public final boolean marketingAgreed;
        public final String ipAddress;
        public final String password;
        public final String userId;

        public SignUpData(String id, String password, String email, String ipAddress, boolean marketingAgreed) {
            this.userId = id;
            this.password = password;
            this.email = email;
            this.ipAddress = ipAddress;
            this.marketingAgreed = marketingAgreed;
        }
    }
}
