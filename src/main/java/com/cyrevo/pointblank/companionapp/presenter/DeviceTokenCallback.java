package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * The result code is read and then ignored, and Throwables are ignored too, so registration never
 * changes the view.
 */
final class DeviceTokenCallback extends DisposableObserver {
    final DeviceTokenPresenter presenter;

    DeviceTokenCallback(DeviceTokenPresenter deviceTokenPresenter) {
        this.presenter = deviceTokenPresenter;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        ((SimpleResponse) obj).getResultCode();
    }
}
