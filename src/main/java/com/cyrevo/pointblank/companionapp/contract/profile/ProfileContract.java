package com.cyrevo.pointblank.companionapp.contract.profile;

public interface ProfileContract {

    /**
     * isAgreeChecked is the only query, and every other method is void.
     */
    interface ProfileView {
        void closeRegistration();

        void toggleAgreeCheckBox();

        void showPleaseAgree();

        void showRegistrationForm();

        boolean isAgreeChecked();
    }

    interface ProfilePresenter {
        void onAgreeClick();

        void onDisagreeClick();

        void onAgreeCheckClick();
    }
}
