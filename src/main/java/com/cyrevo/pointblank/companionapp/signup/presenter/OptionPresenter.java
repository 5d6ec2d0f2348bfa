package com.cyrevo.pointblank.companionapp.signup.presenter;

import com.cyrevo.pointblank.companionapp.contract.signup.OptionContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

/**
 * Presenter for the option screen; it holds no state of its own and forwards every action to the
 * view.
 */
public final class OptionPresenter extends BasePresenter implements OptionContract.OptionPresenter {
    OptionContract.OptionView view;

    public OptionPresenter(OptionContract.OptionView view, PointBlankApiModel model) {
        super(model);
        this.view = view;
    }

    /**
     * Picks the profile display or the empty one, as the view's hasProfile decides.
     */
    @Override
    public final void loadProfile() {
        if (this.view.hasProfile()) {
            this.view.showProfile();
        } else {
            this.view.showEmptyProfile();
        }
    }

    @Override
    public final void saveProfile() {
        this.view.saveProfile();
    }

    @Override
    public final void dispose() {
        this.view.close();
    }
}
