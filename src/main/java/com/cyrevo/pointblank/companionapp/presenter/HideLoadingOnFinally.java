package com.cyrevo.pointblank.companionapp.presenter;

/**
 * hide loading view
 */
final class HideLoadingOnFinally implements a.b.d.a_2 {
    final ClanMembersPresenter presenter;

    HideLoadingOnFinally(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Switches loading off. It is attached alongside ShowLoadingOnSubscribe in loadClanInfo.
     */
    @Override
    public final void a() {
        this.presenter.view.showLoading(false);
    }
}
