/*
 * Keeps one process-wide holder of the application context, app id and version name. init is
 * package-private, so only code in this package can fill it, and the getters return null until it
 * has run.
 */
package com.jh.common.app.application;

import android.content.Context;

/**
 * The application's context, app id and version name, filled once by the application start.
 */
public class AppSystem {
    private static final AppSystem instance = new AppSystem();

    private Context context;
    private String appId;
    private String versionName;

    public static AppSystem getInstance() {
        return instance;
    }

    void init(Context context, String appId, String versionName) {
        this.context = context;
        this.appId = appId;
        this.versionName = versionName;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersionName() {
        return versionName;
    }
}
