package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * Result code 0 reports showLoading(true). Any other code or a Throwable reports false.
 */
final class RegisterDeviceTokenCallback extends DisposableObserver {
    final AccountInfoPresenter presenter;

    RegisterDeviceTokenCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        this.presenter.view.showLoading(false);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        if (((SimpleResponse) obj).getResultCode() == 0) {
            this.presenter.view.showLoading(true);
        } else {
            this.presenter.view.showLoading(false);
        }
    }
}
