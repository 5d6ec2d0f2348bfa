/*
 * doFinally action for UserClanObserver's member request, hiding loading once that request
 * completes, errors or is disposed.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.functions.Action;

/**
 * hide members loading
 */
final class HideMembersLoadingOnFinally implements Action {
    final ClanMembersPresenter presenter;

    HideMembersLoadingOnFinally(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.view.showLoading(false);
    }
}
