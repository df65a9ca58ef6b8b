/* Stand-in for Huawei IAP's entry point (Huawei's in-app purchase service). */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
