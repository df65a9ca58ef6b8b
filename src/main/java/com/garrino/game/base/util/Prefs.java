/*
 * Thin wrapper over a private preferences file named prefs; every getter reads the store afresh,
 * and writes use apply, so they return before reaching disk.
 */
package com.garrino.game.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts: whether the store's services were initialised, and the total spent.
 */
public class Prefs {
    private static final String HAS_CALL_INIT = "has_call_init";
    private static final String COST_TOTAL = "cost_total";

    private SharedPreferences sp;

    public Prefs(Context context) {
        sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public boolean getHasCallInit() {
        return sp.getBoolean(HAS_CALL_INIT, false);
    }

    public void setHasCallInit(boolean hasCallInit) {
        sp.edit().putBoolean(HAS_CALL_INIT, hasCallInit).apply();
    }

    public int getCostTotal() {
        return sp.getInt(COST_TOTAL, 0);
    }

    /**
     * Read then write: adding 30 to a stored 120 stores 150; the sum wraps past Integer.MAX_VALUE.
     */
    public void addCost(int amount) {
        sp.edit().putInt(COST_TOTAL, getCostTotal() + amount).apply();
    }
}
