/*
 * doOnSubscribe hook on loadClanInfo's clan request. It shows loading as the subscription starts,
 * before any response, and ignores the Disposable it receives.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * On Subscribed show loading view
 */
final class ShowLoadingOnSubscribe implements Consumer<Disposable> {
    final ClanMembersPresenter presenter;

    ShowLoadingOnSubscribe(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.view.showLoading(true);
    }
}
