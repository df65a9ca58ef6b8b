/*
 * Stand-in for Huawei's splash ad view. loadAd shows the slogan, then for a valid slot (see
 * HiAd) a blank ad that loads, shows and is dismissed after SHOW_TIME ms; otherwise the load
 * fails.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends RelativeLayout {
    public static final int SHOW_TIME = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlotParam adSlotParam;
    private int sloganResId;
    private AdListener adListener;
    private AdActionListener adActionListener;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam param) {
        adSlotParam = param;
    }

    public void setSloganResId(int resId) {
        sloganResId = resId;
    }

    public void setLogo(View logo) {
    }

    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdActionListener(AdActionListener listener) {
        adActionListener = listener;
    }

    public void loadAd() {
        setBackgroundResource(sloganResId);
        handler.post(() -> {
            if (adListener == null) return;
            if (!HiAd.isValidSlot(adSlotParam.getAdIds().get(0))) {
                adListener.onAdFailedToLoad(HiAd.ERROR_INVALID_SLOT);
                return;
            }
            adListener.onAdLoaded();
            setBackgroundColor(0xFF000000);
            if (adActionListener != null) adActionListener.onAdShowed();
            handler.postDelayed(() -> {
                if (adListener != null) adListener.onAdDismissed();
            }, SHOW_TIME);
        });
    }
}
