package com.garrino.game.base;

public class AbandonType {
    public static final int TIME_OUT = 0;
    public static final int CHILD_TIME = 1;
    /**
     * Values run consecutively from 0 to 7, so inserting one renumbers every constant after it.
     */
    public static final int NOPAY_FOR_AGE8 = AbandonType.CHILD_TIME + 1;
    public static final int NOPAY_FOR_50 = NOPAY_FOR_AGE8 + 1;
    public static final int NOPAY_FOR_200 = NOPAY_FOR_50 + 1;
    public static final int NOT_LOGINED = NOPAY_FOR_200 + 1;
    public static final int NOT_REAL_NAME = NOT_LOGINED + 1;
    public static final int EXIT_GAME = NOT_REAL_NAME + 1;
}
