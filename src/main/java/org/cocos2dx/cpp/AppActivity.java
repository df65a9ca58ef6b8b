/*
 * Connects the Cocos2d-x game activity to the store layers. onCreate sets the static app reference
 * that every JNI entry point dereferences, so none of them may be called before it runs. The calls
 * that start a purchase or an ad are posted to the UI thread; the rest run on the caller's thread.
 * Results from MyPay and MyMob go from the listener methods straight to native code, and a
 * TimeService countdown drives the play-time checks.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.MyVideoListener;
import com.garrino.game.mypay.MyMob;
import com.garrino.game.mypay.MyPay;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. The C++ game calls the static methods through JNI and hears back through the
 * native ones; MyPay and MyMob follow this activity's lifecycle.
 */
public class AppActivity extends Cocos2dxActivity implements MyPayListener, MyVideoListener {
    /**
     * Read once in onCreate; changing it later does not affect the MyPay already built.
     */
    public static String market = "huawei";

    /**
     * Set in onCreate and never cleared; the static entry points reach the live activity only
     * through it.
     */
    private static AppActivity app;
    private MyPay myPay;
    private MyMob myMob;

    /**
     * Each tick of TimeService's countdown; the last one (none comes at 0) ends the play time.
     */
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            myPay.isChildTime();
            // A missing extra reads as 0 and also ends play. E.g. ticks 3 and 2 only run
            // isChildTime; tick 1 also stops the service and calls timeOut.
            if (intent.getIntExtra("times", 0) <= 1) {
                stopService(new Intent(AppActivity.this, TimeService.class));
                myPay.timeOut();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        myPay = new MyPay(this, this, market);
        myMob = new MyMob(this, this);
        startService(new Intent(this, TimeService.class));
        registerReceiver(timeReceiver, new IntentFilter(TimeService.SETTINGS_UPDATE_UI));
    }

    @Override
    protected void onStart() {
        super.onStart();
        myPay.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        myPay.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myPay.onResume();
        myMob.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myPay.onPause();
        myMob.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myPay.onStop();
    }

    /**
     * MyPay goes last: it ends the process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the helpers are torn down, so no later tick reaches MyPay during or
        // after its onDestroy.
        unregisterReceiver(timeReceiver);
        myMob.onDestroy();
        myPay.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myPay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myPay.onNewIntent(intent);
    }

    /**
     * Forwarded on the caller's thread, not posted; the four arrays are passed through as given.
     */
    public static void setPayInfos(String[] ids, String[] price, String[] prices, String[] prices2) {
        app.myPay.setPayInfos(ids, price, prices, prices2);
    }

    /**
     * Posted, so native code gets control back before the purchase begins; the outcome can reach
     * it only through onPaySuccess or onPayFailed.
     */
    public static void startPay(final String productId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.myPay.startPay(productId);
            }
        });
    }

    /**
     * Synchronous on the caller's thread, so the answer can go straight back to native code.
     */
    public static boolean canPlayGame() {
        return app.myPay.canPlayGame();
    }

    public static void submitScore(int score) {
        app.myPay.submitScore(score);
    }

    public static void exitGame() {
        app.myPay.exitGame();
    }

    public static void showVideo() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.myMob.showVideo();
            }
        });
    }

    public static void loadInstl() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.myMob.loadInstl();
            }
        });
    }

    /**
     * The listener callbacks hand their values to native code on whatever thread calls them.
     */
    @Override
    public void onUpdateRank(int rank) {
        nativeOnUpdateRank(rank);
    }

    @Override
    public void onPaySuccess(String product_id) {
        nativeOnPaySuccess(product_id);
    }

    @Override
    public void onPayFailed(int code, String msg) {
        nativeOnPayFailed(code, msg);
    }

    @Override
    public void onVideoReward() {
        nativeOnVideoReward();
    }

    private static native void nativeOnUpdateRank(int rank);

    private static native void nativeOnPaySuccess(String productId);

    private static native void nativeOnPayFailed(int code, String msg);

    private static native void nativeOnVideoReward();
}
