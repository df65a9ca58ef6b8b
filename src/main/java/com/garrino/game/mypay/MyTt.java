/*
 * Requests an interstitial express ad through the TTAdSdk manager for the configured interstitial
 * id, and shows the first returned ad on the held activity as soon as it loads. The loaded ad is
 * kept so onDestroy can release it. Load errors are only logged.
 */
package com.garrino.game.mypay;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class MyTt {
    private boolean mHasShowDownloadActive = false;

    private Activity context;
    /**
     * Holds the most recently shown ad, or null until a load returns at least one.
     */
    private TTNativeExpressAd mTTAd;

	public MyTt(Activity ctx) {
        context = ctx;
    }

    public void showBanner() {
    }

	public void loadInstl() {
        Debug.print("loadInstl(): " + MyConfig.getToutiaoInstlId());
		loadExpressAd(MyConfig.getToutiaoInstlId());
	}

	public void showInstl() {
	}

	/**
	 * Loads an interstitial express ad for the slot and shows it once loaded.
	 */
	private void loadExpressAd(String adid) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adid).build();
        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Debug.print("tt onError: " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves mTTAd unchanged and shows nothing.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.showInteractionExpressAd(context);
            }
        });
	}

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {
        // Still null if no ad ever loaded, in which case there is nothing to destroy.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
