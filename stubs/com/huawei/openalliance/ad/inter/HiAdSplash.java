/* Stand-in for Huawei's splash ad SDK: a splash ad is available for any valid slot (see HiAd). */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static final HiAdSplash instance = new HiAdSplash();

    public static HiAdSplash getInstance(Context context) {
        return instance;
    }

    public void setSloganDefTime(int millis) {
    }

    public boolean isAvailable(AdSlotParam param) {
        return !param.getAdIds().isEmpty() && HiAd.isValidSlot(param.getAdIds().get(0));
    }
}
