/*
 * Pairs a view that can only close registration with a presenter receiving go-to-main, close and
 * back events.
 */
package com.cyrevo.pointblank.companionapp.contract.profile;

public interface ListContract {

    interface ListView {
        void closeRegistration();
    }

    /**
     * Its view declares only closeRegistration.
     */
    interface ListPresenter {
        void onGoToMainClick();

        void onCloseClick();

        void onBackPressed();
    }
}
