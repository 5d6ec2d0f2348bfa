/*
 * Fetches the player's friend list through the model and hands it to the view with friends of auth
 * level 50 or 100 removed. loadFriendList defines a local observer that handles the response by
 * its code. It subscribes that observer on the inherited schedulers, shows loading only while the
 * request runs, and adds the disposable to the inherited subscriptions collection.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.FriendContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.FriendData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FriendListPresenter extends BasePresenter {

    final FriendContract.FriendView view;

    public FriendListPresenter(FriendContract.FriendView view, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel);
        this.view = view;
    }

    /**
     * There is no isLoading guard here, so each call starts a new request and adds one more
     * tracked subscription.
     */
    public final void loadFriendList(String token, String serviceUid) {
        final class FriendListObserver extends DisposableObserver<PointBlankApiModel.Response<List<FriendData>>> {

            FriendListObserver() {}

            /**
             * A failed request only shows an error. Loading is still turned off, because doFinally
             * runs after onError as well as after onComplete.
             */
            public final void onError(Throwable error) {
                view.showError();
            }

            public final void onComplete() {

            }

            public final void onNext(PointBlankApiModel.Response<List<FriendData>> response) {
                // Code 0 breaks out to the list handling below. Codes -7 and -6 show session
                // expiry and any other code shows an error; both return before the data is read.
                switch (response.getCode()) {
                    case 0:
                        break;
                    case -7:
                    case -6:
                        view.showSessionExpired();
                        return;
                    default:
                        view.showError();
                        return;
                }
                List<FriendData> data = response.getData();
                // A null list and an empty list both end in showNoFriends.
                if (data == null)
                {
                    view.showNoFriends();
                    return;
                }

                if (data.size() <= 0)
                { view.showNoFriends();
                    return;
                }
                // The filter keeps the order of the source list. For example, auth levels [null,
                // 50, 10, 100] keep the first and third friends.
                List<FriendData> filtered = new ArrayList<>();
                Iterator<FriendData> iterator = data.iterator();
                while (iterator.hasNext()) {
                    FriendData friend = iterator.next();

                    // leave out friends whose auth level is 50 or 100
                    boolean pass;
                    // A null auth level passes. If every friend is filtered out, showFriends gets
                    // an empty list and showNoFriends is not called.
                    pass = (friend.getUi8AuthLevel() == null || friend.getUi8AuthLevel().intValue() != 50) && (friend.getUi8AuthLevel() == null || friend.getUi8AuthLevel().intValue() != 100);
                    if (pass) {
                        filtered.add(friend);
                    }
                }

                // Only the filtered list reaches the view, so friends with auth level 50 or 100
                // never appear.
                view.showFriends(filtered);
            }
        }
        // Loading is turned on in doOnSubscribe and off in doFinally. The
        // observer never changes it.
        Disposable subscription = this.model.getFriendList(token, serviceUid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe(new Consumer<Disposable>() {
                    public final void accept(Disposable disposable) {
                        view.showLoading(true);
                    }
                })
                .doFinally(new Action() {
                    public final void run() {
                        view.showLoading(false);
                    }
                })
                .subscribeWith(new FriendListObserver());
        // The request is tracked with the presenter's other subscriptions.
        this.subscriptions.add(subscription);
    }
}
