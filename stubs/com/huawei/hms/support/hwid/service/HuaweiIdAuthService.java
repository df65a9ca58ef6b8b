/*
 * Stand-in for Huawei ID's sign-in service. Silent sign-in fails, as no Huawei account lives on
 * this machine; the sign-in screen is an Intent with ACTION_SIGN_IN, whose result carries the
 * JSON that HuaweiIdAuthResult.fromJson reads under the extra HUAWEIID_SIGNIN_RESULT.
 */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.action.SIGN_IN";
    public static final int SIGN_IN_REQUIRED = 2001;

    public Task<AuthHuaweiId> silentSignIn() {
        return Task.failure(new ApiException(new Status(SIGN_IN_REQUIRED)));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
