/*
 * Process-wide singleton created eagerly; the stored account starts null and each update replaces
 * the last.
 */
package com.garrino.game.mypay.util;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Keeps the Huawei account that signed in last.
 */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();

    private AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }
}
