package com.cyrevo.pointblank.companionapp.contract;

import android.content.Intent;

import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceInfo;

/**
 * This is a maintenance contract class.
 */
public interface MaintenanceContract {

    /**
     * openMaintenanceIntent receives an Intent that is already built, and starting it is left to
     * the view.
     */
    interface MaintenanceView {
        void hideLoading();

        void showRetry();

        void showCountdown(int count);

        void showMaintenanceData(MaintenanceData maintenanceData);

        void showEmpty();

        void showPending();

        void showMaintenanceStatus(MaintenanceInfo maintenanceStatus);

        void showDone();

        void showMaintenanceInfo(MaintenanceInfo maintenanceInfo);

        void showError();

        void showLoading();

        void openMaintenanceIntent(Intent intent);
    }

    /**
     * Each save or update has a plain form and a WithNote form. The WithNote form takes the note
     * last, after accessToken and u1ServiceUid.
     */
    interface MaintenancePresenter {
        void saveMaintenanceWithNote(String accessToken, String u1ServiceUid, String note);

        void saveMaintenance(String accessToken, String u1ServiceUid);

        void loadMaintenance();

        void updateMaintenance(String accessToken, String u1ServiceUid);

        void cancelMaintenance();

        void updateMaintenanceWithNote(String accessToken, String u1ServiceUid, String note);

        void checkMaintenance();
    }
}
