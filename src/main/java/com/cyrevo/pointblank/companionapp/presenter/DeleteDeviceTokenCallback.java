package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * This is the reverse of RegisterDeviceTokenCallback: result code 0 reports showLoading(false),
 * and any other code or a Throwable reports true.
 */
final class DeleteDeviceTokenCallback extends a.b.f.a_2 {
    final AccountInfoPresenter presenter;

    DeleteDeviceTokenCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void a(Throwable th) {
        this.presenter.view.showLoading(true);
    }

    @Override
    public final void c_() {
    }

    @Override
    public final void a_(Object obj) {
        if (((SimpleResponse) obj).getResultCode() == 0) {
            this.presenter.view.showLoading(false);
        } else {
            this.presenter.view.showLoading(true);
        }
    }
}
