package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.ClanData;

/**
 * This is clanobserver class for clan view's parameters
 */
public final class ClanObserver extends DisposableObserver<PointBlankApiModel.Response<ClanData>> {
    final ClanPresenter presenter;

    ClanObserver(final ClanPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Errors show the error view first, then print the stack trace.
     */
    @Override
    public void onError(Throwable error) {
        presenter.view.showError();

        error.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(PointBlankApiModel.Response<ClanData> response) {
        // Code 0 shows the clan, or calls showEmpty when data is null. Codes -6 and -7 call
        // onSessionExpired, and any other code calls showError.
        switch (response.getCode()) {
            case 0:
                ClanData clanData = response.getData();
                if (clanData != null) {
                    presenter.view.showClan(clanData);
                } else {
                    presenter.view.showEmpty();
                }
                return;
            case -6:
            case -7:
                presenter.view.onSessionExpired();
                return;
            default:
                presenter.view.showError();
        }
    }
}
