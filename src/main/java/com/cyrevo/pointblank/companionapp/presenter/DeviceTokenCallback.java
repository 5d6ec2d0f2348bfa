package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * The result code is read and then ignored, and Throwables are ignored too, so registration never
 * changes the view.
 */
final class DeviceTokenCallback extends a.b.f.a_2 {
    final DeviceTokenPresenter presenter;

    DeviceTokenCallback(DeviceTokenPresenter deviceTokenPresenter) {
        this.presenter = deviceTokenPresenter;
    }

    @Override
    public final void a(Throwable th) {
    }

    @Override
    public final void c_() {
    }

    @Override
    public final void a_(Object obj) {
        ((SimpleResponse) obj).getResultCode();
    }
}
