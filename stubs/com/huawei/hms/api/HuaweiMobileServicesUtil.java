/* Stand-in for Huawei HMS Core's HuaweiMobileServicesUtil: HMS is always available here. */
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
