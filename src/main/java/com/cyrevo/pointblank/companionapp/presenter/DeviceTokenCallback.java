/*
 * Receives the result of DeviceTokenPresenter's token registration: onNext reads the result code
 * without acting on it, and neither onError nor onComplete updates the view.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

final class DeviceTokenCallback extends DisposableObserver<SimpleResponse> {
    final DeviceTokenPresenter presenter;

    DeviceTokenCallback(DeviceTokenPresenter deviceTokenPresenter) {
        this.presenter = deviceTokenPresenter;
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(SimpleResponse response) {
        response.getResultCode();
    }
}
