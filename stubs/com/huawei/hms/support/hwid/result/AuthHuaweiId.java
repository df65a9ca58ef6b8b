/* Stand-in for a signed-in Huawei account. */
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String displayName;
    private final String openId;
    private final boolean adult;
    private final boolean realName;

    public AuthHuaweiId(String displayName, String openId, boolean adult, boolean realName) {
        this.displayName = displayName;
        this.openId = openId;
        this.adult = adult;
        this.realName = realName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isRealName() {
        return realName;
    }
}
