/* Stand-in for Huawei HMS Core's HuaweiMobileServicesUtil: HMS is always available here. */
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application app) {
    }
}
