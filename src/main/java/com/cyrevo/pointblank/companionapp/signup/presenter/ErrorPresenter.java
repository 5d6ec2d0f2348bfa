package com.cyrevo.pointblank.companionapp.signup.presenter;

import com.cyrevo.pointblank.companionapp.contract.profile.ListContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

/**
 * List presenter that loads nothing. Each call only hides the loading indicator.
 */
public final class ErrorPresenter extends BasePresenter implements ListContract.ListPresenter {
    private final ListContract.ListView view;

    public ErrorPresenter(PointBlankApiModel model, ListContract.ListView view) {
        super(model);
        this.view = view;
    }

    @Override
    public final void loadList() {
        this.view.hideLoading2();
    }

    @Override
    public final void refreshList() {
        this.view.hideLoading2();
    }

    @Override
    public final void dispose() {
        this.view.hideLoading2();
    }
}
