/*
 * Abstract contract with no state or shared code. Interstitial and video each split loading from
 * showing, so an implementation can fetch an ad before the game asks to display it.
 */
package com.garrino.game.base;

/**
 * What the game asks of a store's ads: banner, interstitial and reward video, and the activity
 * lifecycle they follow.
 */
public abstract class MyMobBase {
    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public abstract void showBanner();

    public abstract void removeBanner();

    public abstract void loadInstl();

    public abstract void showInstl();

    public abstract void loadVideo();

    public abstract void showVideo();
}
