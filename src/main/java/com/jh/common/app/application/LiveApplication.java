package com.jh.common.app.application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.jh.component.getImpl.ImplerControl;
import com.jinher.commonlib.livecom.R;

/**
 * The app's start: hands AppSystem its context, app id and version name, and reads the
 * implementation configuration.
 */
public class LiveApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        AppSystem.getInstance().init(this, getString(R.string.app_id), versionName);
        ImplerControl.getInstance().parseImplerXml();
    }
}
