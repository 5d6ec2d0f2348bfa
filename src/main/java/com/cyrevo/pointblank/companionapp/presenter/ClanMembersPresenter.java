/*
 * Loads the user's clan members in two chained requests. loadClanInfo fetches the user's clan, and
 * UserClanObserver then fetches that clan's members by id for ClanMembersObserver.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.contract.ClanMembersContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;

/**
 *
 * This is java class for clan members presenter
 */
public final class ClanMembersPresenter extends BasePresenter {
    final ClanMembersContract.ClanMembersView view;

    public ClanMembersPresenter(ClanMembersContract.ClanMembersView view, PointBlankApiModel model) {
        super(model);
        this.view = view;
    }

    public final void loadClanInfo(String token, String serviceUid) {
        // get userclan info
        UserClanObserver userClanObserver = model.getUserClanInfo(token, serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe(new ShowLoadingOnSubscribe(this))
                .doFinally(new HideLoadingOnFinally(this))
                .subscribeWith(new UserClanObserver(this, token, serviceUid));

        // Only the first request is added here; UserClanObserver adds the member request itself.
        subscriptions.add(userClanObserver);
    }
}
