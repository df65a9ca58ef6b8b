/*
 * Robolectric tests that drive ads through AppActivity's static entry points. They observe started
 * intents and ShadowAppActivity.game, which gains a "reward" entry per reward. MyConfig.init
 * switches the package whose ad slots are used, mid-test where needed.
 */
package com.garrino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.mypay.MyTt;
import com.huawei.openalliance.ad.inter.HiAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Interstitial ads (Huawei's, else MyTt's network) and the reward video. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void interstitialShowsOnceLoaded() {
        // Game.start clears the recorded events and builds a fresh, resumed activity.
        AppActivity game = Game.start();
        AppActivity.loadInstl();
        Intent shown = shadowOf(game).getNextStartedActivity();
        assertEquals(HiAd.ACTION_SHOW_AD, shown.getAction());
        assertEquals("YOUR_ISLANDHERO_INSTL_ID", shown.getStringExtra(HiAd.EXTRA_AD_ID));

        // A separate MyTt on the same activity exercises the other network's slot directly.
        new MyTt(game).loadInstl();
        shown = shadowOf(game).getNextStartedActivity();
        assertEquals(TTAdSdk.ACTION_SHOW_AD, shown.getAction());
        assertEquals("YOUR_ISLANDHERO_TOUTIAO_INSTL_ID", shown.getStringExtra(TTAdSdk.EXTRA_CODE_ID));

        // an unknown package has no slot on either network
        MyConfig.init("unknown.package", false);
        // Cleared so the null below can only mean that no ad was started.
        shadowOf(game).clearNextStartedActivities();
        AppActivity.loadInstl();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void rewardVideoRewardsOncePerTap() throws InterruptedException {
        // Set before Game.start, so the activity's first video load runs under a package with no
        // slot and the tap records nothing.
        MyConfig.init("unknown.package", false);
        Game.start();
        AppActivity.showVideo();
        assertEquals(Collections.emptyList(), ShadowAppActivity.game);

        // the first load failed; a tap loads again and the next tap plays
        MyConfig.init("com.garrino.game.islandhero.huawei", false);
        AppActivity.showVideo();
        assertEquals(Collections.emptyList(), ShadowAppActivity.game);
        AppActivity.showVideo();
        // Of these two taps, only one yields a reward.
        AppActivity.showVideo();
        assertEquals(Collections.singletonList("reward"), ShadowAppActivity.game);
        // Waits on the wall clock, not Robolectric's looper, before the next tap rewards again.
        Thread.sleep(600);
        AppActivity.showVideo();
        assertEquals(Arrays.asList("reward", "reward"), ShadowAppActivity.game);
    }
}
