package com.cyrevo.pointblank.companionapp.contract.profile;

public interface ListContract {

    interface ListView {
        void hideLoading2();
    }

    /**
     * Its view declares only hideLoading2.
     */
    interface ListPresenter {
        void refreshList();

        void loadList();

        void dispose();
    }
}
