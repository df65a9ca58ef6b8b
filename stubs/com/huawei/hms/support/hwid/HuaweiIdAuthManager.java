/*
 * Stand-in for Huawei ID sign-in (HMS Account Kit). It keeps the account that the sign-in screen
 * signed in, for the games stand-in to answer from.
 */
package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    private static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static AuthHuaweiId getAuthResult() {
        return signedIn;
    }

    public static void setAuthResult(AuthHuaweiId account) {
        signedIn = account;
    }
}
