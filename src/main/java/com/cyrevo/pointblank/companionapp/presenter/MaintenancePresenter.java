/*
 * Runs the maintenance and account gate before login or registration. requestMaintenanceInfo
 * fetches the server's maintenance data and stores it together with the OS type and version name.
 * openLogin and createAccount then use that stored data to open the next screen, or re-fetch it
 * with a check or join request that reuses the stored OS type and version name. A requesting flag
 * lets only one of these fetches run at a time. Each fetch's onNext replaces the stored data, and
 * its onError or onComplete clears the flag. The login requests run alongside and only read the
 * stored data.
 */
package com.cyrevo.pointblank.companionapp.presenter;

import io.reactivex.observers.DisposableObserver;

import android.content.Intent;
import android.view.View;

import com.cyrevo.pointblank.companionapp.contract.MaintenanceContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.AccountData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceInfo;

import java.io.Serializable;

public final class MaintenancePresenter extends BasePresenter implements MaintenanceContract.MaintenancePresenter {
    public static final Companion Companion = new Companion((byte) 0);
    private final MaintenanceContract.MaintenanceView view;
    /**
     * Last data from any maintenance, check or join response, replaced even when the response code
     * is non-zero, so it may be null.
     */
    private MaintenanceData maintenanceData;
    /**
     * osType and versionName are set by requestMaintenanceInfo and reused by
     * requestMaintenanceCheck and requestJoinCheck, which take no parameters.
     */
    private String osType;
    private String versionName;
    /**
     * Set true only by a code-0 response to requestMaintenanceInfo and cleared by that request's
     * errors or non-zero codes; while false, openLogin and createAccount fall back to
     * startMaintenanceCheck.
     */
    private boolean maintenanceLoaded;
    /**
     * Single-flight guard for the maintenance, check and join requests: while true, further calls
     * to them do nothing and show no feedback.
     */
    private boolean requesting;

    public MaintenancePresenter(PointBlankApiModel pointBlankApiModel, MaintenanceContract.MaintenanceView maintenanceView) {
        super(pointBlankApiModel);
        this.view = maintenanceView;
    }

    /**
     * These static accessors let the anonymous callbacks below read and write this presenter's
     * private fields; they add no checks of their own.
     */
    public static final MaintenanceData getMaintenanceData(MaintenancePresenter maintenancePresenter) {
        return maintenancePresenter.maintenanceData;
    }

    public static final void setMaintenanceData(MaintenancePresenter maintenancePresenter, MaintenanceData maintenanceData) {
        maintenancePresenter.maintenanceData = maintenanceData;
    }

    public static final void setMaintenanceLoaded(MaintenancePresenter maintenancePresenter, boolean loaded) {
        maintenancePresenter.maintenanceLoaded = loaded;
    }

    public static final MaintenanceContract.MaintenanceView getView(MaintenancePresenter maintenancePresenter) {
        return maintenancePresenter.view;
    }

    public static final void clearRequesting(MaintenancePresenter maintenancePresenter) {
        maintenancePresenter.requesting = false;
    }

    @Override
    public final void cancelRequests() {
        // Disposed observers get no onError or onComplete, so the flag is cleared here; otherwise
        // every later maintenance, check or join request would be ignored.
        this.requesting = false;
        disposeAll();
    }

    @Override
    public final void requestLogin(String userId, String password) {
        // Login requests skip the requesting guard and the loading view, and their callback never
        // touches requesting or maintenanceLoaded.
        DisposableObserver disposable = this.model.requestAccountLogin(userId, password).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createLoginCallback());
        this.subscriptions.add(disposable);
    }

    @Override
    public final void requestLogin(String countryCode, String userId, String password) {
        // Same as the two-argument overload except that the country code is forwarded to the
        // model.
        DisposableObserver disposable = this.model.requestAccountLogin(countryCode, userId, password).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createLoginCallback());
        this.subscriptions.add(disposable);
    }

    @Override
    public final void requestMaintenanceInfo(String osType, String versionName) {
        // A call made while any guarded request is pending is dropped, and osType and versionName
        // keep their earlier values.
        if (!this.requesting) {
            this.requesting = true;
            // Shown before the request starts and hidden by the callback's onError or onComplete.
            this.view.setLoadingVisibility(View.VISIBLE);
            this.osType = osType;
            this.versionName = versionName;
            DisposableObserver disposable = this.model.getMaintenanceInfo(osType, versionName).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createMaintenanceCallback());
            this.subscriptions.add(disposable);
        }
    }

    @Override
    public final void requestMaintenanceInfo(String countryCode, String osType, String versionName) {
        if (!this.requesting) {
            this.requesting = true;
            this.view.setLoadingVisibility(View.VISIBLE);
            // The country code goes into this request only. Re-checks rebuild their request from
            // osType and versionName.
            this.osType = osType;
            this.versionName = versionName;
            DisposableObserver disposable = this.model.getMaintenanceInfo(countryCode, osType, versionName).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createMaintenanceCallback());
            this.subscriptions.add(disposable);
        }
    }

    @Override
    public final void openLogin() {
        // Until a maintenance info response has loaded data, this only starts a new maintenance
        // check. Loaded data with isMaintenance 0 opens the login screen. A null or any other
        // value starts a fresh check.
        MaintenanceData maintenanceData = this.maintenanceData;
        // startMaintenanceCheck is a view call and sends no request here, whereas
        // requestMaintenanceCheck goes through the requesting guard and can be silently skipped.
        if (this.maintenanceLoaded && maintenanceData != null) {
            Integer maintenance = null;
            if (maintenanceData != null) {
                maintenance = maintenanceData.isMaintenance();
            }
            if (maintenance == null || maintenance.intValue() != 0) {
                requestMaintenanceCheck();
            } else {
                this.view.openLoginScreen(this.maintenanceData);
            }
        } else {
            this.view.startMaintenanceCheck();
        }
    }

    @Override
    public final void createAccount() {
        // isJoin 0 leads straight to a join check. Otherwise isMaintenance 1 also leads to a join
        // check. Anything else, including nulls, opens registration.
        MaintenanceData maintenanceData = this.maintenanceData;
        // Same precondition as openLogin: without loaded, non-null data, only the view's
        // startMaintenanceCheck is called.
        if (!this.maintenanceLoaded || maintenanceData == null) {
            this.view.startMaintenanceCheck();
            return;
        }
        Integer state = null;
        if (maintenanceData != null) {
            state = maintenanceData.isJoin();
        }
        // Examples: isJoin 0 gives a join check; isJoin 1 with isMaintenance 1 also gives one;
        // isJoin 1 with isMaintenance 0, or both null, opens registration.
        if (state == null || state.intValue() != 0) {
            MaintenanceData maintenanceData2 = this.maintenanceData;
            if (maintenanceData2 != null) {
                // state is reused here and now holds isMaintenance, not isJoin.
                state = maintenanceData2.isMaintenance();
            }
            if (state == null || state.intValue() != 1) {
                this.view.openRegistration();
                return;
            }
            requestJoinCheck();
            return;
        }
        requestJoinCheck();
    }

    /**
     * Both callers require maintenanceLoaded, which the maintenance callback sets after a
     * requestMaintenanceInfo call has stored osType and versionName. Without them String.valueOf would send the text "null".
     */
    private final void requestMaintenanceCheck() {
        if (!this.requesting) {
            this.requesting = true;
            // The loading view shown here is hidden by the check callback's onError or onComplete.
            this.view.setLoadingVisibility(View.VISIBLE);
            DisposableObserver disposable;
            // The Indonesian build requests without a country code
            if ("PHILIPPINES".compareTo("INDONESIA") == 0) {
                disposable = this.model.getMaintenanceInfo(String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createMaintenanceCheckCallback());
                this.subscriptions.add(disposable);
                return;
            }
            disposable = this.model.getMaintenanceInfo("ph", String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createMaintenanceCheckCallback());
            this.subscriptions.add(disposable);
        }
    }

    /**
     * Same request as requestMaintenanceCheck, guarded by the same flag and built from the stored
     * osType and versionName; only the callback differs, so the reply goes through the join rules
     * instead of the login rules.
     */
    private final void requestJoinCheck() {
        if (!this.requesting) {
            this.requesting = true;
            this.view.setLoadingVisibility(View.VISIBLE);
            DisposableObserver disposable;
            if ("PHILIPPINES".compareTo("INDONESIA") == 0) {
                disposable = this.model.getMaintenanceInfo(String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createJoinCallback());
                this.subscriptions.add(disposable);
                return;
            }
            disposable = this.model.getMaintenanceInfo("ph", String.valueOf(this.osType), String.valueOf(this.versionName)).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribeWith(createJoinCallback());
            this.subscriptions.add(disposable);
        }
    }

    /**
     * Handles the first maintenance info response. Among the shown callbacks, this is the one that changes
     * maintenanceLoaded.
     */
    private final DisposableObserver<PointBlankApiModel.Response<MaintenanceData>> createMaintenanceCallback() {
        return new DisposableObserver<PointBlankApiModel.Response<MaintenanceData>>() {
            @Override
            public final void onError(Throwable e) {
                // On a Throwable, maintenanceLoaded is cleared so openLogin and createAccount fall
                // back to startMaintenanceCheck. requesting is cleared here too, and hiding the
                // loading view pairs with the earlier showing of it.
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                MaintenancePresenter.setMaintenanceLoaded(MaintenancePresenter.this, false);
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                view.setLoadingVisibility(View.INVISIBLE);
                view.showLoginButton();
                view.showServerError();
            }

            @Override
            public final void onNext(PointBlankApiModel.Response<MaintenanceData> response) {
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                MaintenancePresenter.setMaintenanceData(MaintenancePresenter.this, response.getData());
                if (response.getCode() == 0) {
                    MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                    Integer versionCheck = null;
                    if (data != null) {
                        versionCheck = data.isVersionCheck();
                    }
                    // A versionCheck of -1 is tested before isMaintenance, so it opens the Play
                    // Store even when maintenance is 1.
                    if (versionCheck != null && versionCheck.intValue() == -1) {
                        view.openPlayStore();
                    } else {
                        Integer maintenance = null;
                        if (data != null) {
                            maintenance = data.isMaintenance();
                        }
                        // Examples for code 0: isMaintenance 0 shows intro or login, 1 shows the
                        // maintenance info and then the login button, and null or 2 shows only the
                        // login button.
                        if (maintenance != null && maintenance.intValue() == 0) {
                            view.showIntroOrLogin();
                        } else {
                            if (maintenance != null && maintenance.intValue() == 1) {
                                MaintenanceInfo maintenanceInfo = data != null ? data.getMaintenanceInfo() : null;
                                view.showMaintenanceInfo(maintenanceInfo);
                            }
                            // The login button is offered for every outcome of this request except
                            // openPlayStore and showIntroOrLogin.
                            view.showLoginButton();
                        }
                    }
                    // Any code 0 response counts as loaded, even when data is null.
                    // openLogin and createAccount still start a new maintenance check in that case.
                    MaintenancePresenter.setMaintenanceLoaded(MaintenancePresenter.this, true);
                    return;
                }
                // For a non-zero code, requesting is left for onComplete to clear.
                MaintenancePresenter.setMaintenanceLoaded(MaintenancePresenter.this, false);
                view.showLoginButton();
                view.showServerError();
            }

            @Override
            public final void onComplete() {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                // Runs only after onNext, so requesting is cleared for both code-0 and non-zero
                // responses.
                MaintenancePresenter.getView(MaintenancePresenter.this).setLoadingVisibility(View.INVISIBLE);
            }
        };
    }

    private final DisposableObserver<PointBlankApiModel.Response<AccountData>> createLoginCallback() {
        return new DisposableObserver<PointBlankApiModel.Response<AccountData>>() {
            @Override
            public final void onError(Throwable e) {
                // A failed login attempt clears the saved login and offers the login button again;
                // requesting and the loading view are not touched.
                MaintenancePresenter.getView(MaintenancePresenter.this).clearSavedLogin();
                MaintenancePresenter.getView(MaintenancePresenter.this).showLoginButton();
            }

            @Override
            public final void onNext(PointBlankApiModel.Response<AccountData> response) {
                if (response.getCode() == 0) {
                    AccountData accountData = response.getData();
                    // The token and both ids travel as string extras under fixed keys; the ids are
                    // converted with String.valueOf.
                    Intent intent = new Intent();
                    intent.putExtra("weirofkgbiervklcmw", accountData.getToken());
                    intent.putExtra("qewiorusklxcnvw", String.valueOf(accountData.getUid()));
                    intent.putExtra("qproweklvmxkljerw", String.valueOf(accountData.getServiceUid()));
                    // The Philippine build also hands over the D-day count
                    if ("PHILIPPINES".equals("PHILIPPINES")) {
                        MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                        // The cast selects Intent's Serializable overload of putExtra; the count
                        // comes from whatever maintenance data was stored last, or is null when
                        // none was.
                        intent.putExtra("qioeuerindjbhhs", (Serializable) (data != null ? data.getDdayCount() : null));
                    }
                    MaintenancePresenter.getView(MaintenancePresenter.this).openMainScreen(intent);
                    return;
                }
                // Any non-zero code is handled the same way as a Throwable.
                MaintenancePresenter.getView(MaintenancePresenter.this).clearSavedLogin();
                MaintenancePresenter.getView(MaintenancePresenter.this).showLoginButton();
            }

            @Override
            public final void onComplete() {
            }
        };
    }

    /**
     * isJoin 0 wins over isMaintenance, so the join-unavailable view gets the info even when
     * maintenance is 1. Otherwise isMaintenance 1 shows the info, and other values open
     * registration.
     */
    private final DisposableObserver<PointBlankApiModel.Response<MaintenanceData>> createJoinCallback() {
        return new DisposableObserver<PointBlankApiModel.Response<MaintenanceData>>() {
            @Override
            public final void onError(Throwable e) {
                // On a Throwable, requesting is cleared here and the loading view is hidden.
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).setLoadingVisibility(View.INVISIBLE);
                MaintenancePresenter.getView(MaintenancePresenter.this).showServerError();
            }

            @Override
            public final void onNext(PointBlankApiModel.Response<MaintenanceData> response) {
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                // Replaces the stored data before the code check, as the other maintenance
                // callbacks do.
                MaintenancePresenter.setMaintenanceData(MaintenancePresenter.this, response.getData());
                if (response.getCode() == 0) {
                    MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                    // The info is read once and shared by the join-unavailable and maintenance
                    // branches; it may be null.
                    MaintenanceInfo maintenanceInfo = data != null ? data.getMaintenanceInfo() : null;
                    Integer join = null;
                    if (data != null) {
                        join = data.isJoin();
                    }
                    if (join != null && join.intValue() == 0) {
                        view.showJoinUnavailable(maintenanceInfo);
                        return;
                    }
                    Integer maintenance = null;
                    if (data != null) {
                        maintenance = data.isMaintenance();
                    }
                    // Examples: isJoin 1 with isMaintenance 0 opens registration; isJoin null with
                    // isMaintenance 1 shows the maintenance info.
                    if (maintenance == null || maintenance.intValue() != 1) {
                        view.openRegistration();
                        return;
                    }
                    view.showMaintenanceInfo(maintenanceInfo);
                    return;
                }
                // A non-zero code shows a server error; requesting and the loading view are left
                // to onComplete.
                view.showServerError();
            }

            @Override
            public final void onComplete() {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).setLoadingVisibility(View.INVISIBLE);
            }
        };
    }

    /**
     * Unlike the maintenance callback, null data, an isMaintenance other than 0 or 1, and a non-zero
     * code all show a server error. maintenanceLoaded is left unchanged.
     */
    private final DisposableObserver<PointBlankApiModel.Response<MaintenanceData>> createMaintenanceCheckCallback() {
        return new DisposableObserver<PointBlankApiModel.Response<MaintenanceData>>() {
            @Override
            public final void onError(Throwable e) {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).setLoadingVisibility(View.INVISIBLE);
                MaintenancePresenter.getView(MaintenancePresenter.this).showServerError();
            }

            @Override
            public final void onNext(PointBlankApiModel.Response<MaintenanceData> response) {
                MaintenanceContract.MaintenanceView view = MaintenancePresenter.getView(MaintenancePresenter.this);
                // As in the maintenance callback, stored data is replaced even for a non-zero code.
                // If it becomes null, later taps start a new maintenance check.
                MaintenancePresenter.setMaintenanceData(MaintenancePresenter.this, response.getData());
                if (response.getCode() == 0) {
                    MaintenanceData data = MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this);
                    Integer maintenance = null;
                    if (data != null) {
                        maintenance = data.isMaintenance();
                    }
                    // Examples for code 0: isMaintenance 0 opens login with the new data, 1 shows
                    // its maintenance info, and null or 2 shows a server error.
                    if (maintenance != null && maintenance.intValue() == 0) {
                        view.openLoginScreen(MaintenancePresenter.getMaintenanceData(MaintenancePresenter.this));
                        return;
                    }
                    if (maintenance == null || maintenance.intValue() != 1) {
                        view.showServerError();
                        return;
                    }
                    MaintenanceInfo maintenanceInfo = data != null ? data.getMaintenanceInfo() : null;
                    view.showMaintenanceInfo(maintenanceInfo);
                    return;
                }
                view.showServerError();
            }

            @Override
            public final void onComplete() {
                MaintenancePresenter.clearRequesting(MaintenancePresenter.this);
                MaintenancePresenter.getView(MaintenancePresenter.this).setLoadingVisibility(View.INVISIBLE);
            }
        };
    }

    /**
     * Companion has no fields or methods; its public constructor ignores the byte and delegates to
     * the private one, and the static field above holds its single instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
