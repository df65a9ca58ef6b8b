/* Stand-in for Huawei IAP's owned purchases request; nothing is owned here, so it holds nothing. */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }

    public void setContinuationToken(String continuationToken) {
    }
}
