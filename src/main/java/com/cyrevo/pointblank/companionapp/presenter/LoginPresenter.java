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
 * Handles auto login from the saved account and the logged-in toggle.
 */
public final class LoginPresenter extends BasePresenter implements UserAccountContract.UserAccountPresenter {
    final UserAccountContract.UserAccountView view;

    public LoginPresenter(UserAccountContract.UserAccountView userAccountView, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel);
        this.view = userAccountView;
    }

    @Override
    public final void onStart() {
        // Runs only when the stored boolean flag is set. A missing key counts as false.
        if (this.view.preferences().getBoolean("weuytoenuruvowierutnuew", false)) {
            this.view.showLoggedIn(true);
            UserAccountInfo info = loadSavedAccount();
            this.view.showNickname(info.getId());
            this.view.showError(info.getPassword());
        }
    }

    @Override
    public final void onStop() {
        disposeAll();
    }

    @Override
    public final void onLogin() {
        // A request is sent only when both id and password are non-empty. Otherwise the progress
        // state is restored by showProgress(true) at the end.
        this.view.showProgress(false);
        this.view.hideWelcome();
        UserAccountInfo currentAccount = this.view.currentAccount();
        if (currentAccount.getId().isEmpty()) {
            this.view.isRemembered();
        } else if (currentAccount.getPassword().isEmpty()) {
            this.view.showLogoutScreen();
        }
        if ((currentAccount.getId().isEmpty() || currentAccount.getPassword().isEmpty()) ? false : true) {
            // showEnabled(true) is undone by showEnabled(false) in both the Throwable and
            // completion handlers.
            this.view.showEnabled(true);
            Disposable disposable;
            if ("PHILIPPINES".compareTo("INDONESIA") == 0) {
                disposable = this.model.requestAccountLogin(currentAccount.getId(), currentAccount.getPassword()).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createAutoLoginCallback(currentAccount));
                this.subscriptions.add(disposable);
                return;
            } else if ("PHILIPPINES".compareTo("PHILIPPINES") == 0) {
                disposable = this.model.requestAccountLogin("ph", currentAccount.getId(), currentAccount.getPassword()).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createAutoLoginCallback(currentAccount));
                this.subscriptions.add(disposable);
                return;
            } else {
                return;
            }
        }
        this.view.showProgress(true);
    }

    @Override
    public final void onLogout() {
        // Toggles the logged-in state instead of setting it to false.
        this.view.showLoggedIn(!this.view.isLoggedIn());
    }

    @Override
    public final void onRefresh() {
        this.view.restart();
    }

    private final UserAccountInfo loadSavedAccount() {
        SharedPreferences preferences = this.view.preferences();
        // Missing keys fall back to placeholder texts. The stored password goes through
        // SecurityHelper.aesPasswordDecode. If that throws, the password becomes an empty string.
        String string = preferences.getString("werouirjvnkeuirwhusdhfyy", "empty text 11");
        String string2 = preferences.getString("weuertryesdfqrqttyurwu", "empty text 22");
        String str;
        try {
            str = new SecurityHelper().aesPasswordDecode(string2);
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return new UserAccountInfo((String) string, str);
    }

    /**
     * Code 0 logs in, -2 and -3 get their own messages, and every other code gets a generic error.
     * Every non-zero code clears the saved account, but a Throwable does not.
     */
    private DisposableObserver<PointBlankApiModel.Response<AccountData>> createAutoLoginCallback(UserAccountInfo userAccountInfo) {
        return new DisposableObserver() {
            @Override
            public final void onError(Throwable e) {
                LoginPresenter.this.view.showWelcome();
                LoginPresenter.this.view.showProgress(true);
                LoginPresenter.this.view.showEnabled(false);
                e.getMessage();
            }

            @Override
            public final void onNext(Object o) {
                PointBlankApiModel.Response response = (PointBlankApiModel.Response) o;
                if (response.getCode() == 0) {
                    LoginPresenter presenter = LoginPresenter.this;
                    UserAccountInfo info = userAccountInfo;
                    // Keep the account only when the user asked to be remembered
                    if (presenter.view.isLoggedIn()) {
                        presenter.view.showAccount(info);
                    } else {
                        presenter.view.showSetup();
                    }
                    AccountData accountData = (AccountData) response.getData();
                    LoginPresenter.this.view.saveAccount(accountData.getToken(),
                            String.valueOf(accountData.getUid()),
                            String.valueOf(accountData.getServiceUid()));
                    return;
                }
                if (response.getCode() == -2) {
                    LoginPresenter.this.view.showSetup();
                    LoginPresenter.this.view.clearAccount();
                    return;
                }
                if (response.getCode() == -3) {
                    LoginPresenter.this.view.showSetup();
                    LoginPresenter.this.view.showLoginScreen();
                    return;
                }
                response.getCode();
                LoginPresenter.this.view.showSetup();
                LoginPresenter.this.view.showWelcome();
            }

            @Override
            public final void onComplete() {
                LoginPresenter.this.view.showProgress(true);
                LoginPresenter.this.view.showEnabled(false);
            }
        };
    }
}
