package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * This is the reverse of RegisterDeviceTokenCallback: result code 0 reports savePushAllowed(false),
 * and any other code or a Throwable reports true.
 */
final class DeleteDeviceTokenCallback extends DisposableObserver<SimpleResponse> {
    final AccountInfoPresenter presenter;

    DeleteDeviceTokenCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable error) {
        this.presenter.view.savePushAllowed(true);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(SimpleResponse response) {
        if (response.getResultCode() == 0) {
            this.presenter.view.savePushAllowed(false);
        } else {
            this.presenter.view.savePushAllowed(true);
        }
    }
}
