/*
 * Implements the clan contract. It fetches the user's clan on the io scheduler and hands it on the
 * main thread to a ClanObserver, which picks the view call. Each request is kept so dispose can
 * cancel it.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.contract.ClanContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;

/**
 * This is a ClanPresenter class for clan info presenter
 */
public final class ClanPresenter extends BasePresenter implements ClanContract.ClanPresenter {
    final ClanContract.ClanView view;

    private ClanPresenter(ClanContract.ClanView clanView, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel, (byte) 0);
        this.view = clanView;
    }

    /**
     * The only public constructor; the byte is passed nowhere and only selects this overload.
     */
    public ClanPresenter(ClanContract.ClanView clanView, PointBlankApiModel pointBlankApiModel, byte marker) {
        this(clanView, pointBlankApiModel);
    }

    /**
     * Unlike ClanMembersPresenter, this chain attaches no loading show or hide hooks.
     */
    @Override
    public void loadUserClan(String accessToken, String serviceUid) {
        // load clan info
        ClanObserver clanObserver = model.getUserClanInfo(accessToken, serviceUid)
                .subscribeOn(this.subscribeScheduler)
                .observeOn(this.observeScheduler)
                .subscribeWith(new ClanObserver(this));

        subscriptions.add(clanObserver);
    }

    @Override
    public void dispose() {
        disposeAll();
    }
}
