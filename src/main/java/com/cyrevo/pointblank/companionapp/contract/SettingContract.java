package com.cyrevo.pointblank.companionapp.contract;

/**
 * This is a Setting contract class
 */
public interface SettingContract {
    interface SettingView {
        void showEmail(String email);

        void showCouponError();

        void showCouponLoading();

        void showCouponCode(String couponCode);

        void showNickname(String nickname);

        void savePushAllowed(boolean pushAllowed);

        void showId(String id);

        void clearProfile();

        void onSessionExpired();
    }

    /**
     * The device token calls take the os type and uid last; the account calls take the token first.
     */
    interface SettingPresenter {
        void deleteDeviceToken(String osType, String uid);

        void registerDeviceToken(String deviceToken, String osType, String uid);

        void cancelRequests();

        void loadCouponCode(String token, String uid);

        void loadAccountProfile(String token, String uid, String webUid);
    }
}
