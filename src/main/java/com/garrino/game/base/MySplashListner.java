/*
 * Two outcomes the splash reports to its host: go on to the game, or send the user to the
 * agreement.
 */
package com.garrino.game.base;

public interface MySplashListner {
    /**
     * The splash is done and the game screen should open.
     */
    void onJump();

    /**
     * The user agreement has not been accepted (or a needed permission is missing).
     */
    void onShowProtocolDialog();
}
