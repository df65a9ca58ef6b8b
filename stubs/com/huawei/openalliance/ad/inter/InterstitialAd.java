/* Stand-in for Huawei's interstitial ad: a blank ad for a valid slot (see HiAd). */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.content.Intent;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!HiAd.isValidSlot(adId)) {
            listener.onAdFailed(HiAd.ERROR_INVALID_SLOT);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        context.startActivity(new Intent(HiAd.ACTION_SHOW_AD).putExtra(HiAd.EXTRA_AD_ID, adId));
        loaded = false;
    }
}
