package com.cyrevo.pointblank.companionapp.signup.presenter;

import com.cyrevo.pointblank.companionapp.contract.profile.ProfileContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

/**
 * Presenter for the policy screen; it holds no state of its own and forwards every action to the
 * view.
 */
public final class OptionPresenter extends BasePresenter implements ProfileContract.ProfilePresenter {
    ProfileContract.ProfileView view;

    public OptionPresenter(ProfileContract.ProfileView view, PointBlankApiModel model) {
        super(model);
        this.view = view;
    }

    /**
     * Opens the registration form or asks for agreement, as the view's isAgreeChecked decides.
     */
    @Override
    public final void onAgreeClick() {
        if (this.view.isAgreeChecked()) {
            this.view.showRegistrationForm();
        } else {
            this.view.showPleaseAgree();
        }
    }

    @Override
    public final void onDisagreeClick() {
        this.view.closeRegistration();
    }

    @Override
    public final void onAgreeCheckClick() {
        this.view.toggleAgreeCheckBox();
    }
}
