package com.cyrevo.pointblank.companionapp.contract;

/**
 * This is a notice contract for notice management
 */
public interface NoticeContract {
    /**
     * Declares no methods.
     */
    interface NoticeView {

    }

    interface NoticePresenter {

        /**
         * deviceToken comes first, before osType and uid.
         */
        void registerDeviceToken(String deviceToken, String osType, String uid);

        void cancelRequests();
    }
}
