/*
 * Serves Huawei interstitial and rewarded video ads to one activity, and falls back to a Toutiao
 * interstitial held in MyTt when the Huawei interstitial does not show. The constructor starts a
 * rewarded-ad load. loadVideo replaces the loader and stores the first returned ad in rewardAd.
 * showVideo plays that ad, and it starts a reload when no usable ad is stored and again once the
 * ad appears. loadInstl builds a fresh interstitial on each call and shows it as soon as it loads.
 * The banner, pause and resume hooks do nothing.
 */
package com.garrino.game.mypay;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.garrino.game.base.MyMobBase;
import com.garrino.game.base.MyVideoListener;

import java.util.List;
import java.util.Map;

public class MyMob extends MyMobBase {
    /**
     * Static, so every MyMob instance in the process shares the click throttle; it starts at zero,
     * so the first check always passes.
     */
    private static long mLastClickTime;
    private static final long CLICK_INTERVAL = 500;

    private Activity context;
    private PPSBannerView bannerView;
    private InterstitialAd interstitialAd;
    private MyTt myTt;
    private RewardAdLoader rewardAdLoader;
    /**
     * Set only when a load returns at least one ad, so a failed reload leaves the previous ad
     * here, and showVideo checks it for expiry and validity before playing.
     */
    private IRewardAd rewardAd;
    private MyVideoListener listener;

    public MyMob(Activity context, MyVideoListener listener) {
        this.context = context;
        this.listener = listener;
        this.myTt = new MyTt(context);

        // runOnUiThread runs loadVideo at once if the caller is already on the UI thread and
        // queues it otherwise, so a rewarded ad starts loading right after construction.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadVideo();
            }
        });
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Only the Toutiao helper is torn down; the HMS loader and stored ads are left as they are.
     */
    @Override
    public void onDestroy() {
        if (myTt != null) {
            myTt.onDestroy();
        }
    }

    @Override
    public void showBanner() {
    }

    @Override
    public void removeBanner() {
    }

    @Override
    public void loadInstl() {
        Debug.print("loadInstl");
        // Enables user info on the shared HiAd instance before each load, as loadVideo also does.
        HiAd.getInstance(context).enableUserInfo(true);
        // The callback shows the ad it belongs to, even if a later call has replaced the field.
        final InterstitialAd ad = new InterstitialAd(context);
        interstitialAd = ad;
        interstitialAd.setAdId(MyConfig.getMobInstlId());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                //Ad loaded
                Debug.print("获取广告成功，loaded:" + ad.isLoaded());
                // A loaded callback that reports isLoaded false also goes to the Toutiao fallback,
                // so both a failed load and an ad that is not ready end there.
                if (ad.isLoaded()) {
                    ad.show();
                } else {
                    showtt();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                showtt();
                Debug.print("获取广告失败，errorCode：" + errorCode);
            }
        });

        // Load ads specific to this slot
        Debug.print("开始获取广告");
        interstitialAd.loadAd();
    }

    @Override
    public void showInstl() {
    }

    // falls back to the Toutiao interstitial outside debug builds
    private void showtt() {
        // Reads MyApplication.isDebug directly, while the slot IDs use the copy MyConfig took at
        // init; changing the flag after startup makes the two disagree.
        if (!MyApplication.isDebug && myTt != null) {
            myTt.loadInstl();
        }
    }

    @Override
    public void loadVideo() {
        HiAd.getInstance(context).enableUserInfo(true);
        // Captured once so the loader's slot array and the map lookup in the callback use the same
        // key.
        final String videoId = MyConfig.getMobVideoId();
        rewardAdLoader = new RewardAdLoader(context, new String[]{videoId});
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> adMap) {
                // Drops results that arrive after the activity is finishing or destroyed, and
                // results that are empty.
                if (!checkAdMap(adMap)) {
                    Debug.print( "RewardAdListener.onAdsLoaded, ad.size:" + (adMap == null ? null : adMap.size()));
                    return;
                }
                final List<IRewardAd> rewardAdList = adMap.get(videoId);
                if (rewardAdList == null || rewardAdList.isEmpty()) {
                    Debug.print( "addRewardAdView, rewardAdList is empty");
                    return;
                }
                // Only the first ad in the list is kept; the rest are discarded.
                rewardAd = rewardAdList.get(0);
            }

            @Override
            public void onAdFailed(int errorCode) {
                Debug.print("RewardAdListener.onAdFailed, errorCode:" + errorCode);
            }
        });
        rewardAdLoader.loadAds(4, false);
    }

    @Override
    public void showVideo() {
        // With no ad ready (the last load failed, or the ad expired) this tap starts a new load,
        // so a later tap can play it.
        if (rewardAd == null) {
            Debug.print("rewardAd is null");
            loadVideo();
            return;
        }
        if (rewardAd.isExpired() || !rewardAd.isValid()) {
            loadVideo();
            return;
        }
        rewardAd.setMute(true);
        if (isFastClick()) { //Prevent users from clicking too fast.
            return;
        }
       // Shows the stored ad without clearing rewardAd; the reload started in onAdShown replaces
       // it once that load succeeds.
       rewardAd.show(context, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {
                Debug.print("激励广告任务已完成，发放奖励");
                // The caller's listener receives the reward only here; onAdClosed grants nothing.
                listener.onVideoReward();
            }

            @Override
            public void onAdShown() {
                // Starts loading the next ad as soon as this one appears, so a replacement can be
                // ready by the next tap.
                loadVideo();
            }

            @Override
            public void onAdClosed() {
                Debug.print("激励广告任务未完成，不发放奖励");
            }

            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdError(int code, int arg1) {
                // A playback error also starts a reload, so a fresh ad replaces this one once that
                // load succeeds.
                loadVideo();
            }
       });
    }

    /**
     * Returns false for an activity that is finishing or destroyed, or for a null or empty map,
     * and logs which check failed.
     */
    private boolean checkAdMap(Map adMap) {
        if (context.isDestroyed() || context.isFinishing()) {
            Debug.print("checkAdMap failed, activity.isDestoryed:"+context.isDestroyed()+", activity.isFinishing:"+context.isFinishing());
            return false;
        }
        if (adMap == null || adMap.isEmpty()) {
            Debug.print("checkAdMap failed, ad.size:"+(adMap == null ? null : 0));
            return false;
        }
        return true;
    }

    /**
     * Returns true for a call made less than CLICK_INTERVAL ms after the last accepted call, and
     * the mark moves only on accepted calls. Example: after a call accepted at 1000, a call at
     * 1300 gives 300 < 500 and is rejected with the mark left at 1000; a call at 1600 gives 600
     * and is accepted, which moves the mark to 1600.
     */
    protected static boolean isFastClick() {
        if ((System.currentTimeMillis() - mLastClickTime) < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }
}
