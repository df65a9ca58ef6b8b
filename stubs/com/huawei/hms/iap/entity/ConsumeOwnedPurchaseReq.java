/* Stand-in for Huawei IAP's consume request; consuming always succeeds here, so it holds nothing. */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    public void setPurchaseToken(String purchaseToken) {
    }
}
