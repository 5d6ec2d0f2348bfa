package com.cyrevo.pointblank.companionapp.presenter;

import a.b.g_2;

import com.cyrevo.pointblank.companionapp.contract.FriendContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.FriendData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the friend list and passes the view only the friends whose auth level is not 50 or 100.
 */
public final class FriendListPresenter extends BasePresenter {

    final FriendContract.FriendView view;

    public FriendListPresenter(FriendContract.FriendView view, PointBlankApiModel pointBlankApiModel) {
        super(pointBlankApiModel);
        this.view = view;
    }

    public final void loadFriendList(String token, String serviceUid) {
        final class FriendListObserver extends a.b.f.a_2<PointBlankApiModel.Response<List<FriendData>>> {

            FriendListObserver() {}

            /**
             * A failure only calls showError. Loading is handled by the callbacks passed before
             * the observer.
             */
            public final void a(Throwable e) {
                view.showError();
            }

            public final void c_() {

            }

            public final void a_(PointBlankApiModel.Response<List<FriendData>> response) {
                // Only code 0 reaches the list handling. Codes -6 and -7 show a session error, and
                // any other code shows a general error.
                switch (response.getCode()) {
                    case 0:
                        break;
                    case -7:
                    case -6:
                        view.showSessionError();
                        return;
                    default:
                        view.showError();
                        return;
                }
                List<FriendData> data = response.getData();
                // A null list and an empty list both end in showEmpty.
                if (data == null)
                {
                    view.showEmpty();
                    return;
                }

                if (data.size() <= 0)
                { view.showEmpty();
                    return;
                }
                FriendContract.FriendView view = FriendListPresenter.this.view;
                Iterable iterable = (Iterable)data;
                Collection filtered;
                Iterator iterator;
                Object element;
                filtered = (Collection) new ArrayList();
                iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    element = iterator.next();
                    FriendData friend = (FriendData)element;

                    // leave out friends whose auth level is 50 or 100
                    boolean pass;
                    // A null auth level passes. If every friend is filtered out, showFriends gets
                    // an empty list and showEmpty is not called.
                    pass = (friend.getUi8AuthLevel() == null || friend.getUi8AuthLevel().intValue() != 50) && (friend.getUi8AuthLevel() == null || friend.getUi8AuthLevel().intValue() != 100);
                    if (pass) {
                        filtered.add(element);
                    }
                }

                view.showFriends((List)filtered);
            }
        }
        // Loading is turned on in the first callback passed to a(...) and off in the second. The
        // observer never changes it.
        a.b.b.b_2 subscription = (a.b.b.b_2) this.model.getFriendList(token, serviceUid)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((a.b.d.d_2)(new a.b.d.d_2<a.b.b.b_2>() {
                    public final void a(a.b.b.b_2 disposable) {
                        view.showLoading(true);
                    }
                }))
                .a((a.b.d.a_2)(new a.b.d.a_2() {
                    public final void a() {
                        view.showLoading(false);
                    }
                }
                ))
                .c((g_2)(new FriendListObserver()));
        this.subscriptions.add(subscription);
    }
}
