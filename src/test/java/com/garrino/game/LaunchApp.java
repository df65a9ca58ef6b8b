/*
 * Walks a first launch from end to end and prints each step instead of asserting. It goes from the
 * launcher intent to SplashActivity, grants the permissions, passes the agreement screen, opens a
 * second splash that shows the ad, then reaches the game screen, sign-in and a reward video.
 * Robolectric only records started activities, so each next activity is taken from the
 * application's queue and built by hand.
 */
package com.garrino.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/**
 * Starts the app under Robolectric as a user's first launch would, from the launcher through the
 * user agreement and the splash ad to the game screen; the README's start command runs it. Lines
 * with "###" are the app's own, lines with "[user]" what the user and the system do.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private static Intent next(String what) {
        // Idles first so pending work can start the next activity. If nothing was started, the
        // following line throws NullPointerException.
        Game.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("[user] " + what + ": " + intent.getComponent().getShortClassName());
        return intent;
    }

    @Test
    public void firstLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[user] taps the app icon: " + launcher.getComponent().getShortClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        System.out.println("[user] allows " + String.join(", ", asked));
        shadowOf(app).grantPermissions(asked);
        // Request code 100 with an all-zero results array, so every entry is PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(100, asked, new int[asked.length]);

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, next("sees")).setup().get();
        System.out.println("[user] agrees to the user agreement");
        protocol.findViewById(R.id.agree).performClick();
        // The agreement is stored now, so this splash shows the ad instead of the agreement.
        Robolectric.buildActivity(SplashActivity.class, next("sees")).setup();
        System.out.println("[user] watches the splash ad");
        Game.idleFor(PPSSplashView.SHOW_TIME);

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next("sees")).setup().get();
        System.out.println("[user] signs in on the sign-in screen");
        Game.signIn(game, "player-1", true, true);
        System.out.println("[user] taps the reward video");
        AppActivity.showVideo();
        // Prints the list that ShadowAppActivity filled from the native callbacks.
        System.out.println("[user] the game heard: " + ShadowAppActivity.game);
    }
}
