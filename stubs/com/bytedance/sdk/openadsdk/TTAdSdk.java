/*
 * Stand-in for MyTt's ad network SDK (Toutiao's). Its ads are blank: loading needs init with a
 * non-empty app id, and a slot id that is null or empty fails with ERROR_INVALID_SLOT. A shown
 * ad is an Intent with ACTION_SHOW_AD and the slot id under EXTRA_CODE_ID.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    public static final int ERROR_NOT_INIT = 4000;
    public static final int ERROR_INVALID_SLOT = 40006;
    public static final String ACTION_SHOW_AD = "com.bytedance.sdk.openadsdk.action.SHOW_AD";
    public static final String EXTRA_CODE_ID = "codeId";
    private static TTAdConfig config;

    /**
     * Only keeps the config and ignores the context, unlike the real SDK, which sets itself up
     * here.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null && !TextUtils.isEmpty(config.getAppId());
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
