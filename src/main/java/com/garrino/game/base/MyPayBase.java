/*
 * Abstract contract with no state of its own. The lifecycle hooks match Activity callbacks one for
 * one, including onActivityResult and onNewIntent, so an implementation can receive results of
 * screens it opens. canPlayGame is the only call that answers directly; the rest return nothing.
 */
package com.garrino.game.base;

import android.content.Intent;

/**
 * What the game asks of a store's pay and sign-in side: the play rules, sign-in, purchase and
 * score, and the activity lifecycle that the store's services follow.
 */
public abstract class MyPayBase {
    public abstract boolean canPlayGame();

    public abstract void timeOut();

    public abstract void isChildTime();

    public abstract void login(int i);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onDestroy();

    public abstract void submitScore(int score);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void startPay(String productId);

    public abstract void exitGame();
}
