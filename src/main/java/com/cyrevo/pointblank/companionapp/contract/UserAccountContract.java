package com.cyrevo.pointblank.companionapp.contract;

import android.content.SharedPreferences;

import com.cyrevo.pointblank.companionapp.model.UserAccountInfo;

/**
 * This is a UserAccount contract class for account management
 */
public interface UserAccountContract {

    /**
     * The view also answers queries through isLoggedIn, preferences and currentAccount, so the
     * presenter reads state through it.
     */
    interface UserAccountView {
        void showAccount(UserAccountInfo userAccountInfo);

        void showLoggedIn(boolean loggedIn);

        void clearAccount();

        void restart();

        void showNickname(String nickname);

        boolean isLoggedIn();

        SharedPreferences preferences();

        void showLoginScreen();

        void showWelcome();

        void hideWelcome();

        void showSetup();

        void showLogoutScreen();

        UserAccountInfo currentAccount();

        void showEnabled(boolean enabled);

        void isRemembered();

        void showProgress(boolean show);

        /**
         * Three Strings in the order token, serviceUid, pbId. Swapping them still compiles.
         */
        void saveAccount(String token, String serviceUid, String pbId);

        void showError(String error);
    }

    interface UserAccountPresenter {
        void onLogin();

        void onStart();

        void onStop();

        void onLogout();

        void onRefresh();
    }
}
