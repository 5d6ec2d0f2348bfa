/*
 * Presenter whose close, go-to-main and back actions all end registration through the view; it
 * keeps only the view reference.
 */
package com.cyrevo.pointblank.companionapp.signup.presenter;

import com.cyrevo.pointblank.companionapp.contract.profile.ListContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

/**
 * Thank-you screen presenter that loads nothing. Each call only closes the registration.
 */
public final class ErrorPresenter extends BasePresenter implements ListContract.ListPresenter {
    private final ListContract.ListView view;

    public ErrorPresenter(PointBlankApiModel model, ListContract.ListView view) {
        super(model);
        this.view = view;
    }

    @Override
    public final void onCloseClick() {
        this.view.closeRegistration();
    }

    /**
     * Going to main does not navigate anywhere else; it closes registration the same way as close
     * and back.
     */
    @Override
    public final void onGoToMainClick() {
        this.view.closeRegistration();
    }

    @Override
    public final void onBackPressed() {
        this.view.closeRegistration();
    }
}
