/*
 * Single-method callback; AppActivity implements it and passes the reward to native code.
 */
package com.garrino.game.base;

public interface MyVideoListener {
    /**
     * The reward video was watched to the end and its reward is due.
     */
    void onVideoReward();
}
