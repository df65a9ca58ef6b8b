/*
 * Shows a full-screen splash ad through the HiAd SDK, then hands control back to the host by
 * calling the listener's onJump. The host calls loadAd after construction. loadAd may ask for the
 * protocol dialog instead, or jump at once if the window is in multi-window mode or no ad is
 * available. Otherwise it configures the PPSSplashView from the layout and schedules a timeout. Ad
 * failure, ad dismissal, the timeout, a multi-window change and onRestart all reach jump. The
 * shared hasPaused flag lets jump call onJump at most once until onRestart clears it.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.garrino.game.base.MySplashListner;
import com.garrino.game.mypay.util.PermissionUtil;
import com.garrino.game.mypay.util.SharedInfoService;
import com.garrino.game.mypay.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告
 */

public class MySplash {

    private static final int MSG_AD_TIMEOUT = 1001;
    /**
     * Milliseconds the timeout message waits after the ad view starts loading; 10000 is ten
     * seconds.
     */
    private static final int AD_TIMEOUT = 10000;

    // 全局相关
    private Activity context;
    private int deviceType = 4;
    /**
     * Built without a Looper, so it runs on the looper of the thread that creates MySplash. When
     * the timeout fires it jumps only if the activity window has focus. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (context.hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    // 1 竖屏，0 横屏
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private int defaultSlogan = R.drawable.default_slogan;

    // 协议 相关
    private MySplashListner listener;
    /**
     * Guards jump: once true, further jump calls do nothing. onStop also sets it, so ad callbacks
     * that arrive while the activity is stopped cannot call onJump.
     */
    private boolean hasPaused = false;

    public MySplash(Activity ctx, MySplashListner l) {
        context = ctx;
        listener = l;
    }

    /**
     * Coming back after onStop clears the guard and leaves the splash at once rather than resuming
     * the ad.
     */
    public void onRestart() {
        hasPaused = false;
        jump();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onStop() {
        // 移除超时消息
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
    }

    /**
     * Entering multi-window mode while the splash is showing ends it.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (isMultiWin()) {
            jump();
        }
    }

    private void jump() {
        if (!hasPaused) {
            hasPaused = true;
            listener.onJump();
        }
    }

    public void loadAd() {
        SharedInfoService sis = SharedInfoService.getInstance(context);
        // The gate applies only when the launch intent has an action. In that case a missing
        // permission or an unaccepted protocol hands off to the protocol dialog and nothing loads;
        // for example, all permissions granted but protocol not agreed still shows the dialog.
        if (context.getIntent().getAction() != null
                && !(PermissionUtil.verifyPermissions(context, PermissionUtil.PERMISSIONS)
                && sis.getIsAgreeProtocol()) ) {
            listener.onShowProtocolDialog();
            return;
        }

        // The layout must be set before the findViewById calls below, which look up the splash
        // view and the logo inside it.
        context.setContentView(R.layout.activity_splash);
        if (isMultiWin()) {
            jump();
            return;
        }

        // 允许获取用户信息
        HiAd.getInstance(context).enableUserInfo(true);
        // 获取是否横屏
        orientation = UiHelper.isLandscape(context) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // 设置广告位id
        List<String> adIds = new ArrayList<>(1);
        Debug.print("splash id : " + MyConfig.getMobSplashId());
        adIds.add(MyConfig.getMobSplashId());
        AdSlotParam.Builder adSlotParamsBuilder = new AdSlotParam.Builder();
        adSlotParamsBuilder.setAdIds(adIds).setDeviceType(deviceType)
                .setOrientation(orientation);

        HiAdSplash.getInstance(context).setSloganDefTime(2000);

        // When the SDK reports no ad for this slot, the view is never configured and no timeout is
        // scheduled.
        boolean isAvailable = HiAdSplash.getInstance(context).isAvailable(adSlotParamsBuilder.build());
        if (!isAvailable) {
            // 则不加载广告
            jump();
            return;
        }

        PPSSplashView splashAdView = context.findViewById(R.id.splash_ad_view);
        if (splashAdView == null) Debug.print("splashAdView is null");

        splashAdView.setAdSlotParam(adSlotParamsBuilder.build());
        splashAdView.setSloganResId(defaultSlogan);
        // 设置自定义Logo及媒体名称
        splashAdView.setLogo(context.findViewById(R.id.logo));
        splashAdView.setLogoResId(R.drawable.ic_launcher);
        splashAdView.setMediaNameResId(R.string.app_name);
        // Failure and dismissal both end the splash through jump; the loaded callback only logs.
        splashAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Debug.print("onAdFailedToLoad: " + errorCode);
                jump();
            }

            @Override
            public void onAdLoaded() {
                // 广告加载成功时调用。
                Debug.print("onAdLoaded");
            }

            @Override
            public void onAdDismissed() {
                Debug.print("onAdDismissed");
                jump();
            }
        });
        splashAdView.setAdActionListener(new AdActionListener() {
            @Override
            public void onAdShowed() {
                // 展现上报回调时调用，表示开屏广告展现上报接口调用成功。
                Debug.print("onAdShowed");
            }

            @Override
            public void onAdClick() {
                // 广告点击上报回调，表示开屏广告点击上报接口调用成功。
                Debug.print("onAdClick");
            }
        });
        splashAdView.loadAd();

        // Removing any pending timeout first keeps at most one scheduled, so calling loadAd again
        // restarts the ten-second window.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    // 判断是否处于多窗口模式
    private boolean isMultiWin() {
        // isInMultiWindowMode exists from API 24, so older devices always count as single-window.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.isInMultiWindowMode();
    }
}
