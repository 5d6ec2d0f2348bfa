package com.cyrevo.pointblank.companionapp.presenter;

/**
 * hide members loading
 */
final class HideMembersLoadingOnFinally implements a.b.d.a_2 {
    final ClanMembersPresenter presenter;

    HideMembersLoadingOnFinally(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Turns loading off for the members request, matching ShowMembersLoadingOnSubscribe.
     */
    @Override
    public final void a() {
        this.presenter.view.showLoading(false);
    }
}
