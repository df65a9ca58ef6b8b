/* Stand-in for Huawei's reward ad play listener. */
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onRewarded();

    void onAdShown();

    void onAdClosed();

    void onAdCompleted();

    void onAdClicked();

    void onAdError(int code, int extra);
}
