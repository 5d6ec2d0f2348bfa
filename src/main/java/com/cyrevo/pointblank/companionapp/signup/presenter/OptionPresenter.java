package com.cyrevo.pointblank.companionapp.signup.presenter;

import com.cyrevo.pointblank.companionapp.contract.profile.ProfileContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

/**
 * Presenter for the option screen; it holds no state of its own and forwards every action to the
 * view.
 */
public final class OptionPresenter extends BasePresenter implements ProfileContract.ProfilePresenter {
    ProfileContract.ProfileView view;

    public OptionPresenter(ProfileContract.ProfileView view, PointBlankApiModel model) {
        super(model);
        this.view = view;
    }

    /**
     * Picks the profile display or the empty one, as the view's isEditing decides.
     */
    @Override
    public final void loadProfile() {
        if (this.view.isEditing()) {
            this.view.showLoading2();
        } else {
            this.view.hideLoading2();
        }
    }

    @Override
    public final void saveProfile() {
        this.view.showError();
    }

    @Override
    public final void dispose() {
        this.view.showSaved();
    }
}
