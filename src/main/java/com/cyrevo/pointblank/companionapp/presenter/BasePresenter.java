/*
 * Base for presenters that run API calls off the main thread. It holds the API model, an io
 * scheduler to subscribe on, the main-thread scheduler to observe on, and the list of live
 * subscriptions. Subclasses add each subscription they start, and disposeAll cancels and forgets
 * them all.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;

import java.util.ArrayList;

/**
 * Base presenter holding the API model, the schedulers and the active subscriptions
 */
public class BasePresenter {
    public final Scheduler observeScheduler;
    public final Scheduler subscribeScheduler;
    public final PointBlankApiModel model;

    /**
     * Appended to by subclasses, and by UserClanObserver from its onNext on the main-thread
     * scheduler.
     */
    public final ArrayList<Disposable> subscriptions;

    // presenter constructor include model instance and 2 schedulers
    public BasePresenter(PointBlankApiModel pointBlankApiModel) {
        this.subscriptions = new ArrayList<>();
        this.model = pointBlankApiModel;
        this.subscribeScheduler = Schedulers.io();
        this.observeScheduler = AndroidSchedulers.mainThread();
    }

    /**
     * Builds the same state as the one-argument constructor; the byte only selects this overload.
     */
    public BasePresenter(PointBlankApiModel pointBlankApiModel, byte marker) {
        this.subscriptions = new ArrayList<>();
        this.model = pointBlankApiModel;
        this.subscribeScheduler = Schedulers.io();
        this.observeScheduler = AndroidSchedulers.mainThread();
    }

    // dispose all subscriptions
    public final void disposeAll() {
        for (Disposable subscription : this.subscriptions) {
            if (subscription != null) {
                if (!subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
        }
        // Clearing drops finished entries so the list does not grow across repeated loads.
        this.subscriptions.clear();
    }
}
