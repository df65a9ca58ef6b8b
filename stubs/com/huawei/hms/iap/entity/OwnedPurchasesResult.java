/* Stand-in for Huawei IAP's owned purchases result; nothing is owned on this machine. */
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

public class OwnedPurchasesResult {
    public List<String> getInAppPurchaseDataList() {
        return new ArrayList<>();
    }

    public List<String> getInAppSignature() {
        return new ArrayList<>();
    }

    public String getContinuationToken() {
        return null;
    }
}
