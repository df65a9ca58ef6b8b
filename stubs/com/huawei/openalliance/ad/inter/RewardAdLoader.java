/*
 * Stand-in for Huawei's reward ad loader: one blank reward ad per valid slot (see HiAd). An ad
 * expires EXPIRE_TIME ms after it loads and is valid until it is shown; shown, it plays to the
 * end and rewards.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    public static final long EXPIRE_TIME = 30 * 60 * 1000;
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        Map<String, List<IRewardAd>> ads = new HashMap<>();
        for (String adId : adIds) {
            if (!HiAd.isValidSlot(adId)) {
                listener.onAdFailed(HiAd.ERROR_INVALID_SLOT);
                return;
            }
            ads.put(adId, Collections.singletonList(new BlankRewardAd()));
        }
        listener.onAdsLoaded(ads);
    }

    private static class BlankRewardAd implements IRewardAd {
        private final long loadedAt = System.currentTimeMillis();
        private boolean shown;

        @Override
        public boolean isExpired() {
            return System.currentTimeMillis() - loadedAt > EXPIRE_TIME;
        }

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void show(Context context, IRewardAdStatusListener listener) {
            shown = true;
            listener.onAdShown();
            listener.onAdCompleted();
            listener.onRewarded();
            listener.onAdClosed();
        }
    }
}
