/*
 * Checks the launch path under Robolectric. SplashActivity asks for three permissions and opens
 * the agreement screen until the user agrees. After that it shows a splash ad and opens
 * AppActivity once PPSSplashView.SHOW_TIME has passed, or at once when there is no ad. The
 * agreement flag lives in SharedInfoService, and MyConfig is already set for the app's own package
 * before any test code runs.
 */
package com.garrino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.mypay.util.SharedInfoService;
import com.huawei.openalliance.ad.views.PPSSplashView;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.SplashActivity;
import org.cocos2dx.cpp.protocol.ProtocolActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** App start, splash with its permissions, user agreement. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch(boolean grant) {
        // An ACTION_MAIN launcher intent, as the home screen sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The order of the requested permissions is part of the check.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked));
        // Drops the system's permission screen, so the next started activity is the one the splash
        // chooses.
        shadowOf(app).clearNextStartedActivities(); // the permission screen
        if (grant) shadowOf(app).grantPermissions(asked);
        // Request code 100 with one result per permission: 0 when granted, -1 when denied.
        splash.onRequestPermissionsResult(100, asked, new int[]{grant ? 0 : -1, grant ? 0 : -1, grant ? 0 : -1});
        // Idles so the work that follows the permission result runs.
        Game.idle();
        return splash;
    }

    private static void assertOpensGame(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartSetsUpConfigAndAdSdks() {
        // No test calls init here, so app start has already configured the island hero package and
        // initialised the Toutiao SDK.
        assertEquals("YOUR_ISLANDHERO_SPLASH_ID", MyConfig.getMobSplashId());
        assertEquals("YOUR_ISLANDHERO_TOUTIAO_INSTL_ID", MyConfig.getToutiaoInstlId());
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void firstLaunchAgreesAndReachesGameThenLaterLaunchesGoStraightToAd() {
        SplashActivity splash = launch(true);
        // The user has not agreed yet, so the splash goes to the agreement screen and closes.
        assertEquals(ProtocolActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        protocol.findViewById(R.id.agree).performClick();
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        Intent again = shadowOf(protocol).getNextStartedActivity();
        // The splash restarts with an intent that has no action, unlike the launcher's
        // ACTION_MAIN.
        assertNull(again.getAction());
        assertTrue(protocol.isFinishing());

        splash = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        // With the agreement stored, it shows the ad and starts nothing until SHOW_TIME has
        // passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Game.idleFor(PPSSplashView.SHOW_TIME);
        assertOpensGame(splash);

        // the next launcher start shows the ad at once
        ActivityController<SplashActivity> next = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        // The ad is shown at once and the splash stays open.
        assertFalse(next.get().isFinishing());
        // Back returns true during the ad, yet the game still opens only after SHOW_TIME.
        assertTrue(next.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Game.idleFor(PPSSplashView.SHOW_TIME);
        assertOpensGame(next.get());
    }

    @Test
    public void disagreeClosesTheApp() {
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Disagreeing finishes the screen, stores no agreement and starts nothing.
        protocol.findViewById(R.id.disagree).performClick();
        assertTrue(protocol.isFinishing());
        assertFalse(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        assertNull(shadowOf(protocol).getNextStartedActivity());
    }

    @Test
    public void phoneStateDeniedShowsToastAndSettings() {
        SplashActivity splash = launch(false);
        // A denial names READ_PHONE_STATE in a toast, then opens this app's details in Settings
        // and finishes.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameOpensWithoutAdOrAdCallback() {
        // Permissions and agreement are set ahead, so each splash here goes straight to the ad
        // step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        SharedInfoService.getInstance(app).setIsAgreeProtocol(true);

        // no ad for an unknown package's slot
        MyConfig.init("unknown.package", false);
        // An unknown package has an empty slot and so no ad, and the game opens after a single
        // idle.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Game.idle();
        assertOpensGame(splash);
        // Set back so the later cases use the app's real slot.
        MyConfig.init(app.getPackageName(), false);

        // split screen
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // In multi-window mode, a configuration change makes the splash skip the ad.
        shadowOf(splash).setInMultiWindowMode(true);
        splash.onConfigurationChanged(app.getResources().getConfiguration());
        Game.idle();
        assertOpensGame(splash);

        // no ad callback within 10 s
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().windowFocusChanged(true).get();
        ((PPSSplashView) splash.findViewById(R.id.splash_ad_view)).setAdListener(null);
        // With no listener, no ad callback ever comes: nothing has started at 9000 ms, and the
        // game opens at 10000 ms, 1000 ms later.
        Game.idleFor(9000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Game.idleFor(1000);
        assertOpensGame(splash);
    }
}
