/*
 * Sets up app-wide configuration and the ad SDKs once when the process starts, storing the package
 * name in MyConfig before anything reads ad IDs from it.
 */
package com.garrino.game.mypay;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.openalliance.ad.inter.HiAd;

public class MyApplication extends Application {
    public static boolean isDebug;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before TTAdSdk.init, because the Toutiao app ID passed there is read from
        // MyConfig.
        MyConfig.init(getPackageName(), isDebug);
        HiAd.getInstance(this).initLog(true,Log.INFO);
        HuaweiMobileServicesUtil.setApplication( this );
        TTAdSdk.init(this, new TTAdConfig.Builder().appId(MyConfig.getToutiaoAppId()).build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
