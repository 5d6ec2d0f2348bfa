/*
 * Handles the clan member list that UserClanObserver requests, turning its code and data into one
 * call on ClanMembersPresenter's view. It is observed on the main-thread scheduler, so it calls
 * the view directly. Loading is shown and hidden by the doOnSubscribe and doFinally hooks on that
 * chain, not here.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.ClanMembersContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clan members Observer for presenter implements
 */
public final class ClanMembersObserver extends DisposableObserver<PointBlankApiModel.Response<List<ClanMemberData>>> {
    final ClanMembersPresenter presenter;

    ClanMembersObserver(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Errors call showError, the same as unknown codes.
     */
    @Override
    public final void onError(Throwable error) {
        this.presenter.view.showError();
    }

    /**
     * Nothing to do on completion; the chain's doFinally hides the loading indicator.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(PointBlankApiModel.Response<List<ClanMemberData>> response) {
        // Codes -6 and -7 call onSessionExpired, code 0 shows the filtered list, and every other code
        // calls showError.
        switch (response.getCode()) {
            case -7:
            case -6:
                this.presenter.view.onSessionExpired();
                return;
            case 0:
                List<ClanMemberData> members = response.getData();
                // Only null data reaches showEmpty; a non-null but empty list goes to showMembers
                // as an empty list.
                if (members != null) {
                    ClanMembersContract.ClanMembersView clanMembersView = this.presenter.view;
                    List<ClanMemberData> keptMembers = new ArrayList<>();
                    Iterator<ClanMemberData> iterator = members.iterator();
                    // keep members whose auth level is neither 50 nor 100
                    while (iterator.hasNext()) {
                        ClanMemberData clanMemberData = iterator.next();
                        boolean keep;
                        Integer ui8AuthLevel = clanMemberData.getUi8AuthLevel();
                        // A null auth level is kept. For example, levels null, 50, 3 and 100 leave
                        // the members with null and 3.
                        if (ui8AuthLevel == null || ui8AuthLevel.intValue() != 50) {
                            Integer ui8AuthLevel2 = clanMemberData.getUi8AuthLevel();
                            if (ui8AuthLevel2 == null || ui8AuthLevel2.intValue() != 100) {
                                keep = true;
                            } else {
                                keep = false;
                            }
                        } else {
                            keep = false;
                        }
                        if (keep) {
                            keptMembers.add(clanMemberData);
                        }
                    }
                    // Still called when filtering removed everyone, so the view may receive an
                    // empty list here.
                    clanMembersView.showMembers(keptMembers);
                    return;
                }
                this.presenter.view.showEmpty();
                return;
            default:
                this.presenter.view.showError();
                return;
        }
    }
}
