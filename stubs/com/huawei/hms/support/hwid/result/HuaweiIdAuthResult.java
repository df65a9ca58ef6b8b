/*
 * Stand-in for Huawei ID's sign-in result, read from the sign-in screen's JSON:
 * {"statusCode":0,"account":{"displayName":"..","openId":"..","adult":true,"realName":true}}.
 * Status 0 with an account signs that account in.
 */
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("statusCode"));
        JSONObject account = result.optJSONObject("account");
        if (status.getStatusCode() == 0 && account != null) {
            huaweiId = new AuthHuaweiId(account.getString("displayName"), account.getString("openId"),
                    account.optBoolean("adult"), account.optBoolean("realName"));
            HuaweiIdAuthManager.setAuthResult(huaweiId);
        }
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
