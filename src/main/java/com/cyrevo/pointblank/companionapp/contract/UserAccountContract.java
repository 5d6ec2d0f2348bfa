package com.cyrevo.pointblank.companionapp.contract;

import android.content.SharedPreferences;

import com.cyrevo.pointblank.companionapp.model.UserAccountInfo;

/**
 * This is a UserAccount contract class for account management
 */
public interface UserAccountContract {

    /**
     * The view also answers queries through isRememberChecked, preferences and currentAccount, so
     * the presenter reads state through it.
     */
    interface UserAccountView {
        void rememberAccount(UserAccountInfo userAccountInfo);

        void setRememberChecked(boolean checked);

        void showIdNotFound();

        void openForgotPassword();

        void showSavedId(String id);

        boolean isRememberChecked();

        SharedPreferences preferences();

        void showInvalidPassword();

        void showNoInternet();

        void hideKeyboard();

        void forgetAccount();

        void showPasswordEmpty();

        UserAccountInfo currentAccount();

        void setLoadingVisible(boolean visible);

        void showIdEmpty();

        void setLoginEnabled(boolean enabled);

        /**
         * Three Strings in the order token, uid, serviceUid. Swapping them still compiles.
         */
        void openMainScreen(String token, String uid, String serviceUid);

        void showSavedPassword(String password);
    }

    interface UserAccountPresenter {
        void onLogin();

        void showSavedAccount();

        void cancelRequests();

        void onRememberClick();

        void onForgotClick();
    }
}
