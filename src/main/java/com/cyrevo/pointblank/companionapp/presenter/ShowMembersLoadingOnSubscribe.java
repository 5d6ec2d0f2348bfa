/*
 * doOnSubscribe hook on the member request that UserClanObserver starts, showing loading as that
 * subscription begins; the Disposable is ignored.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * show clan members loading
 */
final class ShowMembersLoadingOnSubscribe implements Consumer<Disposable> {
    final ClanMembersPresenter presenter;

    ShowMembersLoadingOnSubscribe(ClanMembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.view.showLoading(true);
    }
}
