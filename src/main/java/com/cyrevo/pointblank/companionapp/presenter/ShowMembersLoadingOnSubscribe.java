package com.cyrevo.pointblank.companionapp.presenter;

/**
 * show clan members loading
 */
final class ShowMembersLoadingOnSubscribe<T> implements a.b.d.d_2 {
    final ClanMembersPresenter presenter;

    ShowMembersLoadingOnSubscribe(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The argument is not read, and each call switches loading on for the members request.
     */
    @Override
    public final void a(Object t) {
        this.presenter.view.showLoading(true);
    }
}
