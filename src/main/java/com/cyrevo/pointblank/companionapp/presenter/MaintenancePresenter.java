package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.Observer;
import io.reactivex.observers.DisposableObserver;

import android.content.Intent;

import com.cyrevo.pointblank.companionapp.contract.MaintenanceContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.AccountData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceInfo;

import java.io.Serializable;

/**
 * Drives the maintenance screen: fetching maintenance state, re-checking it, the join check and
 * login. The requesting flag lets one maintenance, re-check or join request run at a time. Login
 * requests ignore it.
 */
public final class MaintenancePresenter extends BasePresenter implements MaintenanceContract.MaintenancePresenter {
    public static final Companion Companion = new Companion((byte) 0);
    private final MaintenanceContract.MaintenanceView view;
    private MaintenanceData maintenanceData;
    private String osType;
    private String versionName;
    private boolean maintenanceLoaded;
    private boolean requesting;

    public MaintenancePresenter(PointBlankApiModel pointBlankApiModel, MaintenanceContract.MaintenanceView maintenanceView) {
        super(pointBlankApiModel);
        this.view = maintenanceView;
    }

    /**
     * These static accessors let the anonymous callbacks below read and write this presenter's
     * state.
     */
    public static final MaintenanceData getMaintenanceData(MaintenancePresenter maintenancePresenter) {
        return maintenancePresenter.maintenanceData;
    }

    public static final void setMaintenanceData(MaintenancePresenter maintenancePresenter, MaintenanceData maintenanceData) {
        maintenancePresenter.maintenanceData = maintenanceData;
    }

    public static final void setMaintenanceLoaded(MaintenancePresenter maintenancePresenter, boolean z) {
        maintenancePresenter.maintenanceLoaded = z;
    }

    public static final MaintenanceContract.MaintenanceView getView(MaintenancePresenter maintenancePresenter) {
        return maintenancePresenter.view;
    }

    public static final void clearRequesting(MaintenancePresenter maintenancePresenter) {
        maintenancePresenter.requesting = false;
    }

    @Override
    public final void loadMaintenance() {
        // Cleared before disposing so that a disposed request does not leave the flag set and
        // block every later update or check.
        this.requesting = false;
        disposeAll();
    }

    @Override
    public final void saveMaintenance(String str, String str2) {
        // Login is not guarded by requesting, so it can overlap a maintenance request.
        DisposableObserver disposable = (DisposableObserver) this.model.requestAccountLogin(str, str2).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createLoginCallback());
        this.subscriptions.add(disposable);
    }

    @Override
    public final void saveMaintenanceWithNote(String str, String str2, String str3) {
        DisposableObserver disposable = (DisposableObserver) this.model.requestAccountLogin(str, str2, str3).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createLoginCallback());
        this.subscriptions.add(disposable);
    }

    @Override
    public final void updateMaintenance(String str, String str2) {
        // A call made while a request is in flight is dropped, not queued. osType and versionName
        // are kept for the later re-checks in requestMaintenanceCheck and requestJoinCheck.
        if (!this.requesting) {
            this.requesting = true;
            this.view.showCountdown(0);
            this.osType = str;
            this.versionName = str2;
            DisposableObserver disposable = (DisposableObserver) this.model.getMaintenanceInfo(str, str2).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createMaintenanceCallback());
            this.subscriptions.add(disposable);
        }
    }

    @Override
    public final void updateMaintenanceWithNote(String str, String str2, String str3) {
        if (!this.requesting) {
            this.requesting = true;
            this.view.showCountdown(0);
            // The first argument goes into this request only. Re-checks rebuild their request from
            // osType and versionName.
            this.osType = str2;
            this.versionName = str3;
            DisposableObserver disposable = (DisposableObserver) this.model.getMaintenanceInfo(str, str2, str3).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createMaintenanceCallback());
            this.subscriptions.add(disposable);
        }
    }

    @Override
    public final void checkMaintenance() {
        // Until an update response has loaded data, this only shows loading. Loaded data with
        // isMaintenance 0 is shown as is. A null or any other value starts a fresh check.
        MaintenanceData maintenanceData = this.maintenanceData;
        if (this.maintenanceLoaded && maintenanceData != null) {
            Integer num = null;
            if (maintenanceData != null) {
                num = maintenanceData.isMaintenance();
            }
            if (num == null || num.intValue() != 0) {
                requestMaintenanceCheck();
            } else {
                this.view.showMaintenanceData(this.maintenanceData);
            }
        } else {
            this.view.showLoading();
        }
    }

    @Override
    public final void cancelMaintenance() {
        // isJoin 0 leads straight to a join check. Otherwise isMaintenance 1 also leads to a join
        // check. Anything else, including nulls, shows empty.
        MaintenanceData maintenanceData = this.maintenanceData;
        if (!this.maintenanceLoaded || maintenanceData == null) {
            this.view.showLoading();
            return;
        }
        Integer num = null;
        if (maintenanceData != null) {
            num = maintenanceData.isJoin();
        }
        if (num == null || num.intValue() != 0) {
            MaintenanceData maintenanceData2 = this.maintenanceData;
            if (maintenanceData2 != null) {
                num = maintenanceData2.isMaintenance();
            }
            if (num == null || num.intValue() != 1) {
                this.view.showEmpty();
                return;
            }
            requestJoinCheck();
            return;
        }
        requestJoinCheck();
    }

    /**
     * Both callers require maintenanceLoaded, which the update callback sets after an update call
     * has stored osType and versionName. Without them String.valueOf would send the text "null".
     */
    private final void requestMaintenanceCheck() {
        if (!this.requesting) {
            this.requesting = true;
            this.view.showCountdown(0);
            DisposableObserver disposable;
            // The Indonesian build requests without a country code
            if ("PHILIPPINES".compareTo("INDONESIA") == 0) {
                disposable = (DisposableObserver) this.model.getMaintenanceInfo(String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createMaintenanceCheckCallback());
                this.subscriptions.add(disposable);
                return;
            }
            disposable = (DisposableObserver) this.model.getMaintenanceInfo("ph", String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createMaintenanceCheckCallback());
            this.subscriptions.add(disposable);
        }
    }

    private final void requestJoinCheck() {
        if (!this.requesting) {
            this.requesting = true;
            this.view.showCountdown(0);
            DisposableObserver disposable;
            if ("PHILIPPINES".compareTo("INDONESIA") == 0) {
                disposable = (DisposableObserver) this.model.getMaintenanceInfo(String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createJoinCallback());
                this.subscriptions.add(disposable);
                return;
            }
            disposable = (DisposableObserver) this.model.getMaintenanceInfo("ph", String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith((Observer) createJoinCallback());
            this.subscriptions.add(disposable);
        }
    }

    /**
     * Handles the first update response. Among the shown callbacks, this is the one that changes
     * maintenanceLoaded.
     */
    private final DisposableObserver<PointBlankApiModel.Response<MaintenanceData>> createMaintenanceCallback() {
        return new DisposableObserver() {
            @Override
            public final void onError(Throwable e) {
                // On a Throwable, maintenanceLoaded is cleared so check and cancel fall back to
                // showLoading. requesting is cleared here too, and showCountdown(4) pairs with the
                // earlier showCountdown(0).
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                MaintenancePresenter.setMaintenanceLoaded(MaintenancePresenter.this, false);
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                view.showCountdown(4);
                view.showRetry();
                view.showDone();
            }

            @Override
            public final void onNext(Object o) {
                PointBlankApiModel.Response response = (PointBlankApiModel.Response) o;
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                // Stored data is replaced before the code is checked, so a failed response still
                // overwrites earlier data.
                MaintenancePresenter.setMaintenanceData(MaintenancePresenter.this, (MaintenanceData) response.getData());
                if (response.getCode() == 0) {
                    MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                    Integer versionCheck = null;
                    if (data != null) {
                        versionCheck = data.isVersionCheck();
                    }
                    // A versionCheck of -1 takes priority, and the maintenance state is then not
                    // looked at.
                    if (versionCheck != null && versionCheck.intValue() == -1) {
                        view.showPending();
                    } else {
                        Integer maintenance = null;
                        if (data != null) {
                            maintenance = data.isMaintenance();
                        }
                        if (maintenance != null && maintenance.intValue() == 0) {
                            view.hideLoading();
                        } else {
                            // isMaintenance 1 shows the notice before the login layout. A null or
                            // other value goes straight to the login layout.
                            if (maintenance != null && maintenance.intValue() == 1) {
                                MaintenanceInfo maintenanceInfo = data != null ? data.getMaintenanceInfo() : null;
                                view.showMaintenanceInfo(maintenanceInfo);
                            }
                            view.showRetry();
                        }
                    }
                    // Any code 0 response counts as loaded, even when data is null.
                    // checkMaintenance and cancelMaintenance still show loading in that case.
                    MaintenancePresenter.setMaintenanceLoaded(MaintenancePresenter.this, true);
                    return;
                }
                // For a non-zero code, requesting is left for onComplete to clear.
                MaintenancePresenter.setMaintenanceLoaded(MaintenancePresenter.this, false);
                view.showRetry();
                view.showDone();
            }

            @Override
            public final void onComplete() {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).showCountdown(4);
            }
        };
    }

    /**
     * Shared by both login calls. Neither path touches requesting or maintenanceLoaded.
     */
    private final DisposableObserver<PointBlankApiModel.Response<AccountData>> createLoginCallback() {
        return new DisposableObserver() {
            @Override
            public final void onError(Throwable e) {
                MaintenancePresenter.getView(MaintenancePresenter.this).showError();
                MaintenancePresenter.getView(MaintenancePresenter.this).showRetry();
            }

            @Override
            public final void onNext(Object o) {
                PointBlankApiModel.Response response = (PointBlankApiModel.Response) o;
                if (response.getCode() == 0) {
                    AccountData accountData = (AccountData) response.getData();
                    Intent intent = new Intent();
                    // The token goes in as returned. uid and service uid are passed as strings.
                    intent.putExtra("weirofkgbiervklcmw", accountData.getToken());
                    intent.putExtra("qewiorusklxcnvw", String.valueOf(accountData.getUid()));
                    intent.putExtra("qproweklvmxkljerw", String.valueOf(accountData.getServiceUid()));
                    // The Philippine build also hands over the D-day count
                    if ("PHILIPPINES".equals("PHILIPPINES")) {
                        MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                        // This extra is null when no maintenance data has been loaded.
                        intent.putExtra("qioeuerindjbhhs", (Serializable) (data != null ? data.getDdayCount() : null));
                    }
                    MaintenancePresenter.getView(MaintenancePresenter.this).openMaintenanceIntent(intent);
                    return;
                }
                MaintenancePresenter.getView(MaintenancePresenter.this).showError();
                MaintenancePresenter.getView(MaintenancePresenter.this).showRetry();
            }

            @Override
            public final void onComplete() {
            }
        };
    }

    /**
     * isJoin 0 wins over isMaintenance, so the join-unavailable view gets the info even when
     * maintenance is 1. Otherwise isMaintenance 1 shows the info, and other values show empty.
     */
    private final DisposableObserver<PointBlankApiModel.Response<MaintenanceData>> createJoinCallback() {
        return new DisposableObserver() {
            @Override
            public final void onError(Throwable e) {
                // On a Throwable, requesting is cleared here and the countdown is closed with
                // showCountdown(4).
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).showCountdown(4);
                MaintenancePresenter.getView(MaintenancePresenter.this).showDone();
            }

            @Override
            public final void onNext(Object o) {
                PointBlankApiModel.Response response = (PointBlankApiModel.Response) o;
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                MaintenancePresenter.setMaintenanceData(MaintenancePresenter.this, (MaintenanceData) response.getData());
                if (response.getCode() == 0) {
                    MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                    MaintenanceInfo maintenanceInfo = data != null ? data.getMaintenanceInfo() : null;
                    Integer join = null;
                    if (data != null) {
                        join = data.isJoin();
                    }
                    if (join != null && join.intValue() == 0) {
                        view.showMaintenanceStatus(maintenanceInfo);
                        return;
                    }
                    Integer maintenance = null;
                    if (data != null) {
                        maintenance = data.isMaintenance();
                    }
                    if (maintenance == null || maintenance.intValue() != 1) {
                        view.showEmpty();
                        return;
                    }
                    view.showMaintenanceInfo(maintenanceInfo);
                    return;
                }
                view.showDone();
            }

            @Override
            public final void onComplete() {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).showCountdown(4);
            }
        };
    }

    /**
     * Unlike the update callback, null data, an isMaintenance other than 0 or 1, and a non-zero
     * code all show a server error. maintenanceLoaded is left unchanged.
     */
    private final DisposableObserver<PointBlankApiModel.Response<MaintenanceData>> createMaintenanceCheckCallback() {
        return new DisposableObserver() {
            @Override
            public final void onError(Throwable e) {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).showCountdown(4);
                MaintenancePresenter.getView(MaintenancePresenter.this).showDone();
            }

            @Override
            public final void onNext(Object o) {
                PointBlankApiModel.Response response = (PointBlankApiModel.Response) o;
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                // As in the update callback, stored data is replaced even for a non-zero code. If
                // it becomes null, later checks show loading.
                MaintenancePresenter.setMaintenanceData(MaintenancePresenter.this, (MaintenanceData) response.getData());
                if (response.getCode() == 0) {
                    MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                    Integer maintenance = null;
                    if (data != null) {
                        maintenance = data.isMaintenance();
                    }
                    if (maintenance != null && maintenance.intValue() == 0) {
                        view.showMaintenanceData(MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this));
                        return;
                    }
                    if (maintenance == null || maintenance.intValue() != 1) {
                        view.showDone();
                        return;
                    }
                    MaintenanceInfo maintenanceInfo = data != null ? data.getMaintenanceInfo() : null;
                    view.showMaintenanceInfo(maintenanceInfo);
                    return;
                }
                view.showDone();
            }

            @Override
            public final void onComplete() {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).showCountdown(4);
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
