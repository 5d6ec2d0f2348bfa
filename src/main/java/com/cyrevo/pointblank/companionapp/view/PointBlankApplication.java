/*
 * Sets up the whole process. As the base context attaches it installs MultiDex, then onCreate
 * starts Crashlytics through Fabric and creates the API and HTML services. BaseActivity reads
 * apiService from this object for every screen.
 */
package com.cyrevo.pointblank.companionapp.view;

import android.app.Application;
import android.content.Context;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiService;
import com.cyrevo.pointblank.companionapp.model.PointBlankHtmlService;

public class PointBlankApplication extends Application {

    public PointBlankApiService apiService;
    PointBlankHtmlService htmlService;
    public String uid = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // multidex
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // crash reporting
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());

        apiService = new PointBlankApiService();
        htmlService = new PointBlankHtmlService();

        // uid begins as null each time the process starts.
        uid = null;
    }
}
