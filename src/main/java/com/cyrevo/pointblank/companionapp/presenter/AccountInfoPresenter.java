/*
 * Sends the settings screen's four independent requests through the model and leaves each outcome
 * to its own callback class. Each chain does its work on subscribeScheduler and delivers results
 * on observeScheduler. Its Disposable joins the subscriptions kept by BasePresenter. The callbacks
 * receive this presenter and reach the SettingView through its view field, so nothing is returned
 * to the caller.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;

import com.cyrevo.pointblank.companionapp.contract.SettingContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;

/**
 * Deletes and registers the device token and fetches the coupon code and account profile. All of
 * these share subscriptions, which cancelRequests disposes.
 */
public final class AccountInfoPresenter extends BasePresenter implements SettingContract.SettingPresenter {
    /**
     * Package-visible so the separate callback classes in this package can call the SettingView
     * through the presenter.
     */
    final SettingContract.SettingView view;

    public AccountInfoPresenter(SettingContract.SettingView settingView, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel);
        this.view = settingView;
    }

    @Override
    public final void cancelRequests() {
        // A disposed callback gets no further events, so a request still in flight reports nothing
        // to the view.
        disposeAll();
    }

    @Override
    public final void deleteDeviceToken(String osType, String uid) {
        // Both device-token calls pass the fixed "ph" as the first model argument, whereas the
        // coupon and profile calls start with a token.
        Disposable disposable = this.model.deleteDeviceToken("ph", osType, uid).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new DeleteDeviceTokenCallback(this));
        this.subscriptions.add(disposable);
    }

    @Override
    public final void registerDeviceToken(String deviceToken, String osType, String uid) {
        Disposable disposable = this.model.setDeviceToken("ph", deviceToken, osType, uid).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new RegisterDeviceTokenCallback(this));
        this.subscriptions.add(disposable);
    }

    @Override
    public final void loadCouponCode(String token, String uid) {
        // showCouponLoading is called before the coupon request starts, whatever the outcome of that
        // request.
        this.view.showCouponLoading();
        Disposable disposable = this.model.getCouponCode(token, uid).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new CouponCodeCallback(this));
        this.subscriptions.add(disposable);
    }

    @Override
    public final void loadAccountProfile(String token, String uid, String webUid) {
        // No loading state is shown before this request, unlike loadCouponCode.
        Disposable disposable = this.model.getAccountProfile(token, uid, webUid).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new AccountProfileCallback(this));
        this.subscriptions.add(disposable);
    }
}
