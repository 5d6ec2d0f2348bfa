package com.cyrevo.pointblank.companionapp.contract;

/**
 * This is a Setting contract class
 */
public interface SettingContract {
    interface SettingView {
        void showTitle(String squadCode);

        void showSaved();

        void showEmpty();

        void showSummary(String accessToken);

        void showWarning(String currentVersion);

        void showLoading(boolean show);

        void showMessage(String message);

        void showLoading2();

        void hideLoading2();
    }

    /**
     * The WithValue forms take the extra key first, then pbId and accessToken.
     */
    interface SettingPresenter {
        void saveSetting(String pbId, String accessToken);

        void saveSettingWithValue(String key, String pbId, String accessToken);

        void loadSettings();

        void updateSetting(String pbId, String accessToken);

        void updateSettingWithValue(String key, String pbId, String accessToken);
    }
}
