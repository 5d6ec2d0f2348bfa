package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;

import com.cyrevo.pointblank.companionapp.contract.SettingContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;

/**
 * Deletes and registers the device token and fetches the coupon code and account profile. All of
 * these share subscriptions, which loadSettings disposes.
 */
public final class AccountInfoPresenter extends BasePresenter implements SettingContract.SettingPresenter {
    final SettingContract.SettingView view;

    public AccountInfoPresenter(SettingContract.SettingView settingView, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel);
        this.view = settingView;
    }

    @Override
    public final void loadSettings() {
        disposeAll();
    }

    @Override
    public final void saveSetting(String str, String str2) {
        // Deletion and registration both send "ph" as the first argument.
        Disposable disposable = this.model.deleteDeviceToken("ph", str, str2).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new DeleteDeviceTokenCallback(this));
        this.subscriptions.add(disposable);
    }

    @Override
    public final void saveSettingWithValue(String str, String str2, String str3) {
        Disposable disposable = this.model.setDeviceToken("ph", str, str2, str3).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new RegisterDeviceTokenCallback(this));
        this.subscriptions.add(disposable);
    }

    @Override
    public final void updateSetting(String str, String str2) {
        // showEmpty is called before the coupon request starts, whatever the outcome of that
        // request.
        this.view.showEmpty();
        Disposable disposable = this.model.getCouponCode(str, str2).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new CouponCodeCallback(this));
        this.subscriptions.add(disposable);
    }

    @Override
    public final void updateSettingWithValue(String str, String str2, String str3) {
        Disposable disposable = this.model.getAccountProfile(str, str2, str3).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new AccountProfileCallback(this));
        this.subscriptions.add(disposable);
    }
}
