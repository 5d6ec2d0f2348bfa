package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.CouponData;

/**
 * Only code 0 with a coupon result of 0 shows the coupon code. -6 and -7 end the session. A non-zero
 * coupon result, code 0 without coupon data, any other code or a Throwable shows the coupon error.
 */
final class CouponCodeCallback extends DisposableObserver<PointBlankApiModel.Response<CouponData>> {
    final AccountInfoPresenter presenter;

    CouponCodeCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable error) {
        this.presenter.view.showCouponError();
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(PointBlankApiModel.Response<CouponData> response) {
        int code = response.getCode();
        if (code == 0) {
            CouponData couponData = response.getData();
            if (couponData != null && couponData.getResult() == 0) {
                this.presenter.view.showCouponCode(couponData.getCouponCode());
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
