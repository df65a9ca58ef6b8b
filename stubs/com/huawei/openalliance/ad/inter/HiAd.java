/*
 * Stand-in for Huawei's ad SDK (HiAd). Its ads are blank: a slot id that is null or empty fails
 * with ERROR_INVALID_SLOT, any other loads, shows and closes through the same listeners. A shown
 * full-screen ad is an Intent with ACTION_SHOW_AD and the slot id under EXTRA_AD_ID.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.text.TextUtils;

public class HiAd {
    public static final int ERROR_INVALID_SLOT = 1;
    public static final String ACTION_SHOW_AD = "com.huawei.openalliance.ad.action.SHOW_AD";
    public static final String EXTRA_AD_ID = "adId";
    private static final HiAd instance = new HiAd();

    public static HiAd getInstance(Context context) {
        return instance;
    }

    public static boolean isValidSlot(String adId) {
        return !TextUtils.isEmpty(adId);
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}
