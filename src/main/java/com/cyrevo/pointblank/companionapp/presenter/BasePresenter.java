package com.cyrevo.pointblank.companionapp.presenter;

import a.b.h_2;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;

import java.util.ArrayList;

/**
 * Base presenter holding the API model, the schedulers and the active subscriptions
 */
public class BasePresenter {
    public final h_2 observeScheduler;
    public final h_2 subscribeScheduler;
    public final PointBlankApiModel model;

    /**
     * Every request a presenter starts is added here, including follow-up requests started from
     * observers, so that disposeAll reaches them.
     */
    public final ArrayList<a.b.b.b_2> subscriptions;

    // presenter constructor include model instance and 2 schedulers
    public BasePresenter(PointBlankApiModel pointBlankApiModel) {
        this.subscriptions = new ArrayList<>();
        this.model = pointBlankApiModel;
        this.subscribeScheduler = a.b.h.a_2.a();
        this.observeScheduler = a.b.a.b.a_2.a();
    }

    /**
     * The byte argument is never read, and the fields are set exactly as in the one-argument
     * constructor. ClanPresenter uses this form.
     */
    public BasePresenter(PointBlankApiModel pointBlankApiModel, byte b) {
        this.subscriptions = new ArrayList<>();
        this.model = pointBlankApiModel;
        this.subscribeScheduler = a.b.h.a_2.a();
        this.observeScheduler = a.b.a.b.a_2.a();
    }

    // dispose all subscriptions
    public final void disposeAll() {
        // Null entries are skipped.
        for (a.b.b.b_2 d : this.subscriptions) {
            if (!(d == null)) {
                if (!d.b()) {
                    d.a();
                }
            }
        }
        // Emptied after the loop, so a repeated call does not revisit entries and the presenter
        // can start new requests afterwards.
        this.subscriptions.clear();
    }
}
