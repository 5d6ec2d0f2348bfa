package com.cyrevo.pointblank.companionapp.contract.profile;

public interface ProfileContract {

    /**
     * isEditing is the only query, and every other method is void.
     */
    interface ProfileView {
        void showError();

        void showSaved();

        void hideLoading2();

        void showLoading2();

        boolean isEditing();
    }

    interface ProfilePresenter {
        void loadProfile();

        void saveProfile();

        void dispose();
    }
}
