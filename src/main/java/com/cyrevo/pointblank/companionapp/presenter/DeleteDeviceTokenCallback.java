package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * This is the reverse of RegisterDeviceTokenCallback: result code 0 reports showLoading(false),
 * and any other code or a Throwable reports true.
 */
final class DeleteDeviceTokenCallback extends DisposableObserver {
    final AccountInfoPresenter presenter;

    DeleteDeviceTokenCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        this.presenter.view.showLoading(true);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        if (((SimpleResponse) obj).getResultCode() == 0) {
            this.presenter.view.showLoading(false);
        } else {
            this.presenter.view.showLoading(true);
        }
    }
}
