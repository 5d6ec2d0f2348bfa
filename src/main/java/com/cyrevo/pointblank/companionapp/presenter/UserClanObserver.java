package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.ClanData;

/**
 * This is UserClanObserver class for presenter implements
 */
public final class UserClanObserver extends a.b.f.a_2 {
    final String serviceUid;
    final String token;
    final ClanMembersPresenter presenter;

    /**
     * Handles the clan lookup and, on success, chains the members request on the same presenter.
     */
    UserClanObserver(ClanMembersPresenter presenter, String token, String serivceUid) {
        this.presenter = presenter;
        this.token = token;
        this.serviceUid = serivceUid;
    }

    /**
     * Any error from the clan lookup calls showLoading2, the same as an unknown response code.
     */
    @Override
    public final void a(Throwable th) {
        this.presenter.view.showLoading2();
    }

    @Override
    public final void c_() {
    }

    @Override
    public final void a_(Object t) {
        PointBlankApiModel.Response response = (PointBlankApiModel.Response) t;
        // Codes -6 and -7 call hideLoading2 and code 0 continues. Every other code calls
        // showLoading2.
        switch (response.getCode()) {
            case -7:
            case -6:
                this.presenter.view.hideLoading2();
                return;
            case 0:
                ClanData data = (ClanData) response.getData();
                if (data != null) {
                    ClanMembersPresenter presenter = this.presenter;
                    // The clan id is turned into a String for the members request, so 1234 becomes
                    // "1234".
                    int clanId = data.getClanId();
                    String accessToken = token;
                    String serviceUid = this.serviceUid;
                    // get member info
                    ClanMembersObserver c = (ClanMembersObserver) presenter.model.getClanMemberInfo(String.valueOf(clanId), accessToken, serviceUid)
                            .b(presenter.subscribeScheduler)
                            .a(presenter.observeScheduler)
                            .a(new ShowMembersLoadingOnSubscribe(presenter))
                            .a(new HideMembersLoadingOnFinally(presenter))
                            .c(new ClanMembersObserver(presenter));
                    // The follow-up request also goes into the presenter's subscriptions, so
                    // disposeAll reaches it.
                    presenter.subscriptions.add(c);
                    return;
                }
                // Code 0 without data counts as empty: showEmpty is called and no members request
                // starts.
                this.presenter.view.showEmpty();
                return;
            default:
                this.presenter.view.showLoading2();
                return;
        }
    }
}
