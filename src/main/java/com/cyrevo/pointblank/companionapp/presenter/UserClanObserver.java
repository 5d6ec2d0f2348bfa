/*
 * First step of the clan members load. On a successful clan response with data, it starts the
 * member request for that clan, reusing the token and service uid it was built with. That request
 * uses the presenter's schedulers and its own loading hooks, and feeds ClanMembersObserver. It is
 * added to the presenter's subscriptions so disposeAll can cancel it.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.ClanData;

/**
 * This is UserClanObserver class for presenter implements
 */
public final class UserClanObserver extends DisposableObserver<PointBlankApiModel.Response<ClanData>> {
    /**
     * Carried over from loadClanInfo so the follow-up member request sends the same credentials.
     */
    final String serviceUid;
    final String token;
    final ClanMembersPresenter presenter;

    UserClanObserver(ClanMembersPresenter presenter, String token, String serviceUid) {
        this.presenter = presenter;
        this.token = token;
        this.serviceUid = serviceUid;
    }

    /**
     * Any error from the clan lookup calls showError, the same as an unknown response code.
     */
    @Override
    public final void onError(Throwable error) {
        this.presenter.view.showError();
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(PointBlankApiModel.Response<ClanData> response) {
        // Codes -6 and -7 call onSessionExpired and code 0 continues. Every other code calls
        // showError.
        switch (response.getCode()) {
            case -7:
            case -6:
                this.presenter.view.onSessionExpired();
                return;
            case 0:
                ClanData data = response.getData();
                if (data != null) {
                    ClanMembersPresenter presenter = this.presenter;
                    // The clan id travels as text, e.g. 1234 is sent as "1234".
                    int clanId = data.getClanId();
                    // get member info
                    ClanMembersObserver membersObserver = presenter.model.getClanMemberInfo(String.valueOf(clanId), token, serviceUid)
                            .subscribeOn(presenter.subscribeScheduler)
                            .observeOn(presenter.observeScheduler)
                            .doOnSubscribe(new ShowMembersLoadingOnSubscribe(presenter))
                            .doFinally(new HideMembersLoadingOnFinally(presenter))
                            .subscribeWith(new ClanMembersObserver(presenter));
                    presenter.subscriptions.add(membersObserver);
                    return;
                }
                // Code 0 without clan data skips the member request and shows the empty state.
                this.presenter.view.showEmpty();
                return;
            default:
                this.presenter.view.showError();
                return;
        }
    }
}
