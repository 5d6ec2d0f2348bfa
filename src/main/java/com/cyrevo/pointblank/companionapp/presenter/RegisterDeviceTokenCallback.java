/*
 * Completes AccountInfoPresenter.registerDeviceToken by turning the registration outcome into the
 * push-allowed value the SettingView saves. It reads the view through the presenter's
 * package-visible field and ignores completion, so the last of onNext or onError to run decides
 * the saved value.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * Result code 0 reports savePushAllowed(true). Any other code or a Throwable reports false.
 */
final class RegisterDeviceTokenCallback extends DisposableObserver<SimpleResponse> {
    final AccountInfoPresenter presenter;

    RegisterDeviceTokenCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable error) {
        this.presenter.view.savePushAllowed(false);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(SimpleResponse response) {
        if (response.getResultCode() == 0) {
            this.presenter.view.savePushAllowed(true);
        } else {
            this.presenter.view.savePushAllowed(false);
        }
    }
}
