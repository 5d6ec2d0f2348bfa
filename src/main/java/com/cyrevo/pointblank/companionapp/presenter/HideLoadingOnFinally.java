/*
 * doFinally action for loadClanInfo's clan request, hiding loading when that request completes,
 * errors or is disposed.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.functions.Action;

/**
 * hide loading view
 */
final class HideLoadingOnFinally implements Action {
    final ClanMembersPresenter presenter;

    HideLoadingOnFinally(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.view.showLoading(false);
    }
}
