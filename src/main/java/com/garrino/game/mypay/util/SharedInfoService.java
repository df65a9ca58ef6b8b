/*
 * Backs the agreement flag with a private preferences file named shared_info. getInstance returns
 * a new wrapper on each call, but all of them read the same file, so a value set through one is
 * seen by the next.
 */
package com.garrino.game.mypay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user has agreed to the user agreement.
 */
public class SharedInfoService {
    private static final String IS_AGREE_PROTOCOL = "is_agree_protocol";

    private SharedPreferences sp;

    private SharedInfoService(Context context) {
        sp = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return sp.getBoolean(IS_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean isAgree) {
        sp.edit().putBoolean(IS_AGREE_PROTOCOL, isAgree).apply();
    }
}
