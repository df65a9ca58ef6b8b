/*
 * Plain mutable holder with no logic: the strings start empty, both flags false and playerDuration
 * zero.
 */
package com.garrino.game.base;

/**
 * The signed-in player as the play rules see it.
 */
public class User {
    public String userId = "";
    public String userName = "";
    public boolean isRealName = false;
    public boolean isAdult = false;
    public int playerDuration;
}
