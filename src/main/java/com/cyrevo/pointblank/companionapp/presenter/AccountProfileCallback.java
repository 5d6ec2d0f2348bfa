package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.SettingContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.AccountProfileData;

import java.util.List;

/**
 * A Throwable is only printed and the view is not updated.
 */
final class AccountProfileCallback extends DisposableObserver {
    final AccountInfoPresenter presenter;

    AccountProfileCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        PointBlankApiModel.Response response = (PointBlankApiModel.Response) obj;
        if (response.getCode() == 0) {
            // Only the first entry of the list is shown, and any further entries are ignored. An
            // empty list is treated like an unknown code.
            if (((List) response.getData()).size() > 0) {
                AccountProfileData accountProfileData = (AccountProfileData) ((List) response.getData()).get(0);
                SettingContract.SettingView view = this.presenter.view;
                String email = accountProfileData.getEmail();
                view.showEmail(email);
                view = this.presenter.view;
                String id = accountProfileData.getId();
                view.showId(id);
                view = this.presenter.view;
                id = accountProfileData.getNick();
                view.showNickname(id);
                return;
            }
            this.presenter.view.clearProfile();
        } else if (response.getCode() == -6 || response.getCode() == -7) {
            this.presenter.view.onSessionExpired();
        } else {
            this.presenter.view.clearProfile();
        }
    }
}
