package com.garrino.game.mypay;

import android.app.Application;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.openalliance.ad.inter.HiAd;

public class MyApplication extends Application {
    public static boolean isDebug;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any MyConfig getter. MyConfig keeps its own copy of isDebug, so later
        // changes to the flag don't reach it.
        MyConfig.init(getPackageName(), isDebug);
        HiAd.getInstance(this).initLog(true,Log.INFO);
        HuaweiMobileServicesUtil.setApplication( this );
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
