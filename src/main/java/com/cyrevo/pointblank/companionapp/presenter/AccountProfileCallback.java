/*
 * Turns the account profile response into view updates for AccountInfoPresenter. Code 0 with a
 * non-empty list shows the email, id and nickname of the first entry only, so a list of three
 * profiles displays just element 0. An empty list, or any code other than 0, -6 and -7, clears the
 * profile, and -6 or -7 calls onSessionExpired.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.AccountProfileData;

import java.util.List;

final class AccountProfileCallback extends DisposableObserver<PointBlankApiModel.Response<List<AccountProfileData>>> {
    final AccountInfoPresenter presenter;

    AccountProfileCallback(AccountInfoPresenter accountInfoPresenter) {
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void onError(Throwable error) {
        // A Throwable only prints its stack trace, and the view keeps whatever profile it already
        // showed.
        error.printStackTrace();
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(PointBlankApiModel.Response<List<AccountProfileData>> response) {
        if (response.getCode() == 0) {
            if (response.getData().size() > 0) {
                AccountProfileData accountProfileData = response.getData().get(0);
                this.presenter.view.showEmail(accountProfileData.getEmail());
                this.presenter.view.showId(accountProfileData.getId());
                this.presenter.view.showNickname(accountProfileData.getNick());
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
