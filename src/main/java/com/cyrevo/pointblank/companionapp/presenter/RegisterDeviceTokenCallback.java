package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.model.SimpleResponse;

/**
 * Result code 0 reports showLoading(true). Any other code or a Throwable reports false.
 */
final class RegisterDeviceTokenCallback extends a.b.f.a_2 {
    final AccountInfoPresenter presenter;

    RegisterDeviceTokenCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void a(Throwable th) {
        this.presenter.view.showLoading(false);
    }

    @Override
    public final void c_() {
    }

    @Override
    public final void a_(Object obj) {
        if (((SimpleResponse) obj).getResultCode() == 0) {
            this.presenter.view.showLoading(true);
        } else {
            this.presenter.view.showLoading(false);
        }
    }
}
