/*
 * Drives the login screen. It refills the form from SharedPreferences when a saved flag is set,
 * validates the typed id and password, and sends the login request through the model. While a
 * request runs, the login button is disabled and the loading view is shown. The response callback
 * then remembers or forgets the account, and either opens the main screen with the token and ids
 * or shows an error. Once cancelRequests disposes a pending request, no callback restores the
 * button or the loading view.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import android.content.SharedPreferences;

import com.cyrevo.pointblank.companionapp.contract.UserAccountContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.SecurityHelper;
import com.cyrevo.pointblank.companionapp.model.UserAccountInfo;
import com.cyrevo.pointblank.companionapp.model.data.AccountData;

/**
 * Fills in the saved account, and handles login and the remember-me toggle.
 */
public final class LoginPresenter extends BasePresenter implements UserAccountContract.UserAccountPresenter {
    final UserAccountContract.UserAccountView view;

    public LoginPresenter(UserAccountContract.UserAccountView userAccountView, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel);
        this.view = userAccountView;
    }

    @Override
    public final void showSavedAccount() {
        // This method only ever sets the checkbox to true; with the flag absent or false, the form
        // and checkbox are left as they are.
        if (this.view.preferences().getBoolean("weuytoenuruvowierutnuew", false)) {
            this.view.setRememberChecked(true);
            // The saved id and decoded password are read only after the flag check, so nothing is
            // decoded when no account was saved.
            UserAccountInfo info = loadSavedAccount();
            this.view.showSavedId(info.getId());
            this.view.showSavedPassword(info.getPassword());
        }
    }

    @Override
    public final void cancelRequests() {
        disposeAll();
    }

    @Override
    public final void onLogin() {
        // A request is sent only when both id and password are non-empty. Otherwise the progress
        // state is restored by setLoginEnabled(true) at the end.
        this.view.setLoginEnabled(false);
        this.view.hideKeyboard();
        UserAccountInfo currentAccount = this.view.currentAccount();
        // The id is checked first, so with both fields empty only showIdEmpty runs.
        if (currentAccount.getId().isEmpty()) {
            this.view.showIdEmpty();
        } else if (currentAccount.getPassword().isEmpty()) {
            this.view.showPasswordEmpty();
        }
        if ((currentAccount.getId().isEmpty() || currentAccount.getPassword().isEmpty()) ? false : true) {
            // setLoadingVisible(true) is undone by setLoadingVisible(false) in both the Throwable
            // and completion handlers.
            this.view.setLoadingVisible(true);
            Disposable disposable;
            if ("PHILIPPINES".compareTo("INDONESIA") == 0) {
                disposable = this.model.requestAccountLogin(currentAccount.getId(), currentAccount.getPassword()).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createLoginCallback(currentAccount));
                this.subscriptions.add(disposable);
                return;
            } else if ("PHILIPPINES".compareTo("PHILIPPINES") == 0) {
                // Sends the fixed "ph" as the leading argument of the three-argument login
                // overload; both branches use the same callback.
                disposable = this.model.requestAccountLogin("ph", currentAccount.getId(), currentAccount.getPassword()).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createLoginCallback(currentAccount));
                this.subscriptions.add(disposable);
                return;
            } else {
                return;
            }
        }
        this.view.setLoginEnabled(true);
    }

    @Override
    public final void onRememberClick() {
        // Toggles the remember-me state instead of setting it to false.
        this.view.setRememberChecked(!this.view.isRememberChecked());
    }

    @Override
    public final void onForgotClick() {
        this.view.openForgotPassword();
    }

    /**
     * A missing key returns the getString default, which is passed on as the id or fed to the
     * decoder; any exception from aesPasswordDecode yields an empty password instead of failing
     * the restore.
     */
    private final UserAccountInfo loadSavedAccount() {
        SharedPreferences preferences = this.view.preferences();
        String id = preferences.getString("werouirjvnkeuirwhusdhfyy", "empty text 11");
        String encodedPassword = preferences.getString("weuertryesdfqrqttyurwu", "empty text 22");
        String password;
        try {
            password = new SecurityHelper().aesPasswordDecode(encodedPassword);
        } catch (Exception e) {
            e.printStackTrace();
            password = "";
        }
        return new UserAccountInfo(id, password);
    }

    /**
     * The captured account is the one read when login was pressed, so edits made while the request
     * runs are not the ones remembered.
     */
    private DisposableObserver<PointBlankApiModel.Response<AccountData>> createLoginCallback(UserAccountInfo account) {
        return new DisposableObserver<PointBlankApiModel.Response<AccountData>>() {
            @Override
            public final void onError(Throwable e) {
                LoginPresenter.this.view.showNoInternet();
                LoginPresenter.this.view.setLoginEnabled(true);
                LoginPresenter.this.view.setLoadingVisible(false);
                e.getMessage();
            }

            @Override
            public final void onNext(PointBlankApiModel.Response<AccountData> response) {
                // Only code 0 can keep the account; -2, -3 and any other code call forgetAccount
                // before showing their error.
                if (response.getCode() == 0) {
                    // Keep the account only when the user asked to be remembered
                    if (LoginPresenter.this.view.isRememberChecked()) {
                        LoginPresenter.this.view.rememberAccount(account);
                    } else {
                        LoginPresenter.this.view.forgetAccount();
                    }
                    AccountData accountData = response.getData();
                    // uid and serviceUid are passed as their String.valueOf text.
                    LoginPresenter.this.view.openMainScreen(accountData.getToken(),
                            String.valueOf(accountData.getUid()),
                            String.valueOf(accountData.getServiceUid()));
                    return;
                }
                if (response.getCode() == -2) {
                    LoginPresenter.this.view.forgetAccount();
                    LoginPresenter.this.view.showIdNotFound();
                    return;
                }
                if (response.getCode() == -3) {
                    LoginPresenter.this.view.forgetAccount();
                    LoginPresenter.this.view.showInvalidPassword();
                    return;
                }
                response.getCode();
                LoginPresenter.this.view.forgetAccount();
                LoginPresenter.this.view.showNoInternet();
            }

            @Override
            public final void onComplete() {
                // In RxJava, onError and onComplete are alternative terminal events, so whichever
                // ends the request re-enables login and hides the loading view; onNext leaves both
                // to them.
                LoginPresenter.this.view.setLoginEnabled(true);
                LoginPresenter.this.view.setLoadingVisible(false);
            }
        };
    }
}
