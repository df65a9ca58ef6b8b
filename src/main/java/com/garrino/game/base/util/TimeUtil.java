/*
 * Stateless check of the hour in the device's default time zone at the moment of the call.
 */
package com.garrino.game.base.util;

import java.util.Calendar;

public class TimeUtil {
    /**
     * True from 22:00 until 8:00 local time, the hours in which minors may not play.
     */
    public static boolean isAfter22And8() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // E.g. 23 and 7 give true; 8 and 21 give false.
        return hour >= 22 || hour < 8;
    }
}
