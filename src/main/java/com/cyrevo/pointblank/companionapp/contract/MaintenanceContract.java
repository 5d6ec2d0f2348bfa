package com.cyrevo.pointblank.companionapp.contract;

import android.content.Intent;

import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceInfo;

/**
 * This is a maintenance contract class.
 */
public interface MaintenanceContract {

    /**
     * openMainScreen receives an Intent that is already built, and starting it is left to
     * the view.
     */
    interface MaintenanceView {
        void showIntroOrLogin();

        void showLoginButton();

        void setLoadingVisibility(int visibility);

        void openLoginScreen(MaintenanceData maintenanceData);

        void openRegistration();

        void openPlayStore();

        void showJoinUnavailable(MaintenanceInfo maintenanceInfo);

        void showServerError();

        void showMaintenanceInfo(MaintenanceInfo maintenanceInfo);

        void clearSavedLogin();

        void startMaintenanceCheck();

        void openMainScreen(Intent intent);
    }

    /**
     * requestLogin and requestMaintenanceInfo each have a plain form and a form that takes a
     * country code first.
     */
    interface MaintenancePresenter {
        void requestLogin(String countryCode, String userId, String password);

        void requestLogin(String userId, String password);

        void cancelRequests();

        void requestMaintenanceInfo(String osType, String versionName);

        void createAccount();

        void requestMaintenanceInfo(String countryCode, String osType, String versionName);

        void openLogin();
    }
}
