/*
 * Drives AppActivity under Robolectric through the Game helpers to check what decides whether play
 * is allowed: HMS sign-in results, the adult and real-name flags that Game.signIn takes as its
 * third and fourth arguments, the hour set with Game.setHour, and ticks broadcast for TimeService.
 * AppActivity.canPlayGame is static, so each check answers for the activity most recently started
 * and signed in. Dialog outcomes are compared with Game.reason for an AbandonType, and
 * Game.dialog(0) returning null means no dialog is left.
 */
package com.garrino.game;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.garrino.game.base.AbandonType;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.TimeService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

/** Game screen start, sign-in, play rules and the play-time countdown. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The shadow of this shared application records the services that activities start and stop,
     * and the tests take them off one at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivityForResult removes the request it returns, so each call checks a newer
     * one. It gives false when none is queued or when the action is not the HMS sign-in one.
     */
    private static boolean signInScreenOpened(AppActivity game) {
        org.robolectric.shadows.ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        return screen != null && HuaweiIdAuthService.ACTION_SIGN_IN.equals(screen.intent.getAction());
    }

    @Test
    public void gameScreenStartsPayMobAndCountdown() {
        // setup runs create, start and resume, and by then the activity must already have asked
        // for sign-in with request code 3000.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // peek leaves that request queued, so signInScreenOpened can still take it on the next
        // line.
        assertEquals(3000, shadowOf(controller.get()).peekNextStartedActivityForResult().requestCode);
        assertTrue(signInScreenOpened(controller.get()));
        assertTrue(BuoyClient.isShown());
        // Pausing must hide the buoy that resuming showed.
        controller.pause();
        assertFalse(BuoyClient.isShown());
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // This is a separate service instance, and create alone must put it in the foreground with
        // the island icon.
        TimeService service = Robolectric.buildService(TimeService.class).create().get();
        assertEquals(R.drawable.islandicon, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
    }

    @Test
    public void signInResultSetsPlayerAndOtherStatusAsksAgain() {
        // Midday, so the night rule for minors plays no part.
        Game.setHour(12);
        AppActivity game = Game.start();
        // A sign-in answer with status 2001 and no player must bring up the NOT_LOGINED dialog,
        // and its positive button asks for sign-in again.
        Game.answerSignIn(game, "{\"statusCode\":2001}");
        assertEquals(Game.reason(AbandonType.NOT_LOGINED), Game.dialog(BUTTON_POSITIVE));
        Game.signIn(game, "signin-1", true, true);
        assertTrue(AppActivity.canPlayGame());
        // A successful sign-in leaves no dialog open.
        assertNull(Game.dialog(0));
    }

    @Test
    public void playRulesRefuseUntilSignedInAndRealName() {
        Game.setHour(12);
        AppActivity game = Game.start();
        assertFalse(AppActivity.canPlayGame());
        assertEquals(Game.reason(AbandonType.NOT_LOGINED), Game.dialog(BUTTON_POSITIVE));
        assertTrue(signInScreenOpened(game)); // the dialog's retry, beside the start's own

        // The player is signed in but not real-name, so play stays refused and the dialog's retry
        // opens sign-in once more.
        Game.signIn(game, "rules-1", true, false);
        assertFalse(AppActivity.canPlayGame());
        assertEquals(Game.reason(AbandonType.NOT_REAL_NAME), Game.dialog(BUTTON_POSITIVE));
        assertTrue(signInScreenOpened(game));
    }

    @Test
    public void minorsMayNotPlayAtNight() {
        // Hour 23 refuses minors but not adults.
        Game.setHour(23);
        AppActivity adult = Game.start();
        Game.signIn(adult, "night-adult", true, true);
        assertTrue(AppActivity.canPlayGame());

        // This is a second activity, and from here canPlayGame answers for the minor, not the
        // adult.
        AppActivity minor = Game.start();
        Game.signIn(minor, "night-minor", false, true);
        assertFalse(AppActivity.canPlayGame());
        assertEquals(Game.reason(AbandonType.CHILD_TIME), Game.dialog(0));

        // the countdown's ticks show it once
        minor.sendBroadcast(new Intent(TimeService.SETTINGS_UPDATE_UI).putExtra("times", 100));
        // The tick with 100 left must bring up the CHILD_TIME dialog, and its positive button must
        // finish the activity.
        assertEquals(Game.reason(AbandonType.CHILD_TIME), Game.dialog(BUTTON_POSITIVE));
        assertTrue(minor.isFinishing());
        // A later tick with 99 left must not show the dialog again.
        minor.sendBroadcast(new Intent(TimeService.SETTINGS_UPDATE_UI).putExtra("times", 99));
        assertNull(Game.dialog(0));

        // Only the hour changes, yet canPlayGame turns true, so the hour is read at each call
        // rather than at sign-in.
        Game.setHour(8);
        assertTrue(AppActivity.canPlayGame());
    }

    @Test
    public void countdownEndsPlayForMinorsOnly() {
        Game.setHour(12);
        AppActivity adult = Game.start();
        Game.signIn(adult, "count-adult", true, true);
        // An adult's tick, even with only 1 left, shows no dialog and only stops TimeService.
        adult.sendBroadcast(new Intent(TimeService.SETTINGS_UPDATE_UI).putExtra("times", 1));
        assertNull(Game.dialog(0));
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        AppActivity minor = Game.start();
        Game.signIn(minor, "count-minor", false, true);
        // The service starts with 3000 in its time extra. After 1500 ms nothing has happened;
        // after 1500 more, 3000 in all, the service stops and the TIME_OUT dialog appears.
        ServiceController<TimeService> service = Robolectric.buildService(TimeService.class,
                new Intent().putExtra("time", 3000)).create().startCommand(0, 1);
        Game.idleFor(1500);
        assertNull(Game.dialog(0));
        // The adult's stop was already taken off above, so null means nothing new has stopped.
        assertNull(shadowOf(app).getNextStoppedService());
        Game.idleFor(1500);
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(Game.reason(AbandonType.TIME_OUT), Game.dialog(BUTTON_POSITIVE));
        assertTrue(minor.isFinishing());
    }

    @Test
    public void exitGameAsksFirst() {
        AppActivity game = Game.start();
        AppActivity.exitGame();
        // The negative button dismisses the exit dialog and keeps the game running.
        assertEquals(Game.reason(AbandonType.EXIT_GAME), Game.dialog(BUTTON_NEGATIVE));
        assertFalse(game.isFinishing());

        AppActivity.exitGame();
        SecurityManager before = System.getSecurityManager();
        // The positive button must call System.exit(0). This manager turns that call into a
        // SecurityException so the test JVM keeps running. Its empty checkPermission lets every
        // other check pass, including putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            Game.dialog(BUTTON_POSITIVE);
            // Reached only if pressing the button returned without trying to exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is put back even on failure, so later tests do not run under this
            // one.
            System.setSecurityManager(before);
        }
        // The activity must be finishing even though exit threw.
        assertTrue(game.isFinishing());
    }

    /** Each heartbeat refreshes the player's state, as the first one does. */
    @Test
    public void heartbeatRefreshesPlayerState() throws Exception {
        // Hour 23 with an adult, so play starts out allowed.
        Game.setHour(23);
        AppActivity game = Game.start();
        Game.signIn(game, "beat-1", true, true);
        assertTrue(AppActivity.canPlayGame());

        // The next auth result has the same open id with the third flag false, and after a
        // heartbeat play must be refused at this hour.
        HuaweiIdAuthManager.setAuthResult(new AuthHuaweiId("beat", "beat-1", false, true));
        // Reflection reaches AppActivity's myPay and then its handler to send message 1 directly.
        // Renaming either field makes this test fail with NoSuchFieldException.
        Field myPay = AppActivity.class.getDeclaredField("myPay");
        myPay.setAccessible(true);
        Object pay = myPay.get(game);
        Field handler = pay.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(pay)).sendEmptyMessage(1);
        // Lets the looper deliver the message before the check.
        Game.idle();
        assertFalse(AppActivity.canPlayGame());
    }
}
