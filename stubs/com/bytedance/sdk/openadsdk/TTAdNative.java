/* Stand-in for MyTt's ad network loader (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Activity activity;

    TTAdNative(Activity activity) {
        this.activity = activity;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * This stub calls the listener at once on the calling thread, whereas the real SDK loads over
     * the network and calls back later.
     */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!TTAdSdk.isInitSuccess()) {
            listener.onError(TTAdSdk.ERROR_NOT_INIT, "sdk not initialised");
        } else if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(TTAdSdk.ERROR_INVALID_SLOT, "invalid slot id");
        } else {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(slot.getCodeId())));
        }
    }
}
