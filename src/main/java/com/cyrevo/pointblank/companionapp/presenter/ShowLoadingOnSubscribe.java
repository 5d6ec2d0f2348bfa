package com.cyrevo.pointblank.companionapp.presenter;

/**
 * On Subscribed show loading view
 */
final class ShowLoadingOnSubscribe<T> implements a.b.d.d_2 {
    final ClanMembersPresenter presenter;

    ShowLoadingOnSubscribe(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The argument is not read, and every call only switches the view's loading state on.
     */
    @Override
    public final void a(Object t) {
        this.presenter.view.showLoading(true);
    }
}
