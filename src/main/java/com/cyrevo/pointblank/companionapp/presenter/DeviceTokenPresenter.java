/*
 * Registers the device token for the notice screen: the model call takes the fixed "ph" plus the
 * token, OS type and uid, runs on subscribeScheduler, is observed on observeScheduler and is
 * handled by DeviceTokenCallback. Its disposable joins the shared subscriptions, which
 * cancelRequests disposes.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;

import com.cyrevo.pointblank.companionapp.contract.NoticeContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;

public final class DeviceTokenPresenter extends BasePresenter implements NoticeContract.NoticePresenter {
    private NoticeContract.NoticeView view;

    public DeviceTokenPresenter(NoticeContract.NoticeView noticeView, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel);
        this.view = noticeView;
    }

    @Override
    public final void cancelRequests() {
        disposeAll();
    }

    @Override
    public final void registerDeviceToken(String deviceToken, String osType, String uid) {
        Disposable disposable = this.model.setDeviceToken("ph", deviceToken, osType, uid).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(new DeviceTokenCallback(this));
        this.subscriptions.add(disposable);
    }
}
