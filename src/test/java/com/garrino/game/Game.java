/*
 * Static helpers for Robolectric tests. Most finish by running the main looper until idle, so UI
 * work posted by an action has run before a test asserts.
 */
package com.garrino.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * What the tests do as the user, the system and the clock.
 */
public class Game {
    public static AppActivity start() {
        ShadowAppActivity.game.clear();
        // setup runs create, start and resume, so onCreate's wiring is done on return.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Answers the open sign-in screen with the given account. */
    public static void signIn(Activity activity, String openId, boolean adult, boolean realName) {
        // E.g. openId a1, adult true, realName false gives
        // {"statusCode":0,"account":{"displayName":"P
        // a1","openId":"a1","adult":true,"realName":false}}; values go in unescaped, so openId
        // must not contain quotes.
        answerSignIn(activity, "{\"statusCode\":0,\"account\":{\"displayName\":\"P " + openId + "\",\"openId\":\"" + openId
                + "\",\"adult\":" + adult + ",\"realName\":" + realName + "}}");
    }

    public static void answerSignIn(Activity activity, String json) {
        // Fails the test unless the next activity started for result is the sign-in screen; that
        // same intent is then answered with RESULT_OK.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!HuaweiIdAuthService.ACTION_SIGN_IN.equals(screen.getAction())) throw new AssertionError(screen);
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The message of the dialog on screen, which is then pressed with button, or null. */
    public static String dialog(int button) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        String message = shadowOf(dialog).getMessage().toString();
        if (button != 0) {
            // button is an AlertDialog button id such as DialogInterface.BUTTON_POSITIVE; 0 only
            // reads the message.
            dialog.getButton(button).performClick();
            idle();
        }
        return message;
    }

    public static String reason(int type) {
        // Same array and index that AbandonDialog uses, so a test can compare a dialog's message
        // with the expected reason.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.abandon_reasons)[type];
    }

    /** Makes the local time this hour, by the time zone. */
    public static void setHour(int hour) {
        int utc = LocalTime.now(ZoneOffset.UTC).getHour();
        // Offset in 0..23 hours; the double modulo keeps a negative difference positive. E.g. hour
        // 3 at UTC 10 gives 17, above 12, so GMT-07:00; hour 22 at UTC 10 gives 12, so GMT+12:00.
        int offset = ((hour - utc) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:00", offset > 12 ? "-" : "+", offset > 12 ? 24 - offset : offset)));
    }
}
