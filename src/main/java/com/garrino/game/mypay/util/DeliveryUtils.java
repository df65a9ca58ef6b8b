/*
 * Uses a private preferences file keyed by purchase token, with the product id as the value; the
 * token's presence alone marks delivery.
 */
package com.garrino.game.mypay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which purchases (by token) have been delivered, so none is delivered twice.
 */
public class DeliveryUtils {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("delivery", Context.MODE_PRIVATE);
    }

    public static boolean isDelivered(Context context, String purchaseToken) {
        return getPrefs(context).contains(purchaseToken);
    }

    /**
     * Records the product as delivered for the token; true once the record is written.
     */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        // commit writes synchronously and reports success; a repeated token overwrites the product
        // id and still returns true.
        return getPrefs(context).edit().putString(purchaseToken, productId).commit();
    }
}
