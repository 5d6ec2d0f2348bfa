package com.cyrevo.pointblank.companionapp.presenter;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.ClanData;

/**
 * This is clanobserver class for clan view's parameters
 */
public final class ClanObserver extends a.b.f.a_2 {
    final ClanPresenter presenter;

    ClanObserver(final ClanPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Errors hide the loading view first, then print the stack trace.
     */
    @Override
    public void a(Throwable th) {
        presenter.view.hideLoading2();

        th.printStackTrace();
    }

    @Override
    public void c_() {
    }

    @Override
    public void a_(Object t) {
        PointBlankApiModel.Response response = (PointBlankApiModel.Response)t;
        // Code 0 shows the clan, or calls showEmpty when data is null. Codes -6 and -7 call
        // showLoading2, and any other code calls hideLoading2.
        switch (response.getCode()) {
            case 0:
                ClanData clanData = (ClanData) response.getData();
                if (clanData != null) {
                    presenter.view.showClan(clanData);
                } else {
                    presenter.view.showEmpty();
                }
                return;
            case -6:
            case -7:
                presenter.view.showLoading2();
                return;
            default:
                presenter.view.hideLoading2();
        }
    }
}
