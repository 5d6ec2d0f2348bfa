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
         * pbId comes first, before accessToken and serviceUid.
         */
        void saveNotice(String pbId, String accessToken, String serviceUid);

        void loadNotice();
    }
}
