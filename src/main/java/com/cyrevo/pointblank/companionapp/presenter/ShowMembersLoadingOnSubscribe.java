package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.functions.Consumer;

/**
 * show clan members loading
 */
final class ShowMembersLoadingOnSubscribe<T> implements Consumer {
    final ClanMembersPresenter presenter;

    ShowMembersLoadingOnSubscribe(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The argument is not read, and each call switches loading on for the members request.
     */
    @Override
    public final void accept(Object t) {
        this.presenter.view.showLoading(true);
    }
}
