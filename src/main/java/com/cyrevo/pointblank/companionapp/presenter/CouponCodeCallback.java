package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.SettingContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.CouponData;

/**
 * Only code 0 with a coupon result of 0 shows the coupon code. -6 and -7 end the session. A non-zero
 * coupon result, code 0 without coupon data, any other code or a Throwable shows the coupon error.
 */
final class CouponCodeCallback extends DisposableObserver {
    final AccountInfoPresenter presenter;

    CouponCodeCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        this.presenter.view.showCouponError();
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        PointBlankApiModel.Response response = (PointBlankApiModel.Response) obj;
        int code = response.getCode();
        if (code == 0) {
            CouponData couponData = (CouponData) response.getData();
            if (couponData != null && couponData.getResult() == 0) {
                SettingContract.SettingView view = this.presenter.view;
                String couponCode = couponData.getCouponCode();
                view.showCouponCode(couponCode);
                return;
            }
            this.presenter.view.showCouponError();
        } else if (code == -6 || code == -7) {
            this.presenter.view.onSessionExpired();
        } else {
            this.presenter.view.showCouponError();
        }
    }
}
