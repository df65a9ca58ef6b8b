/*
 * Runs purchases through AppActivity's static pay entry points for a signed-in player with three
 * products, whose second array holds 10, 50 and 60. It checks which purchases are refused, what
 * the pay screen is asked for and what the game hears through ShadowAppActivity. Pay-screen
 * results are fed back with receiveResult, and a purchase whose signature does not match
 * CipherUtil's key must leave the delivery record and the stored spending total in Prefs
 * untouched.
 */
package com.garrino.game;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrino.game.base.AbandonType;
import com.garrino.game.base.util.Prefs;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.mypay.util.CipherUtil;
import com.garrino.game.mypay.util.DeliveryUtils;
import com.huawei.hms.iap.IapClient;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

/** Purchase limits, the pay screen's results and the signature check before delivery. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static AppActivity signedIn(String openId, boolean adult) {
        AppActivity game = Game.start();
        Game.signIn(game, openId, adult, true);
        AppActivity.setPayInfos(new String[]{"gem10", "gem50", "hero_pack"}, new String[]{"10", "50", "60"}, null, null);
        return game;
    }

    private static ShadowActivity.IntentForResult pay(AppActivity game, String productId) {
        // Idling lets pending work open the pay screen, which must be an HMS IAP pay intent with
        // request code 1002.
        AppActivity.startPay(productId);
        Game.idle();
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(IapClient.ACTION_PAY, screen.intent.getAction());
        assertEquals(1002, screen.requestCode);
        return screen;
    }

    @Test
    public void minorsSpendingIsLimited() {
        AppActivity game = signedIn("pay-minor", false);
        // For a minor, gem50 is refused at once with no pay screen, and the game hears failure -1.
        AppActivity.startPay("gem50");
        assertEquals(Game.reason(AbandonType.NOPAY_FOR_50), Game.dialog(BUTTON_POSITIVE));
        assertEquals(Collections.singletonList("failed -1"), ShadowAppActivity.game);

        pay(game, "gem10");
        // Adds 200 to the stored total, after which even gem10 is refused.
        new Prefs(game).addCost(200);
        AppActivity.startPay("gem10");
        assertEquals(Game.reason(AbandonType.NOPAY_FOR_200), Game.dialog(BUTTON_POSITIVE));
        assertEquals(Arrays.asList("failed -1", "failed -1"), ShadowAppActivity.game);
    }

    @Test
    public void payScreenResultsReachTheGame() {
        AppActivity game = signedIn("pay-adult", true);
        // hero_pack and gem50 ask for different priceType values, 1 and 0.
        assertEquals(1, pay(game, "hero_pack").intent.getIntExtra("priceType", -1));

        ShadowActivity.IntentForResult screen = pay(game, "gem50");
        assertEquals(0, screen.intent.getIntExtra("priceType", -1));
        // A cancel with no data intent tells the game nothing.
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), ShadowAppActivity.game);

        // A cancel with data and an OK with return code -1 both reach the game as failure 60000.
        shadowOf(game).receiveResult(pay(game, "gem50").intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(game).receiveResult(pay(game, "gem50").intent, Activity.RESULT_OK,
                new Intent().putExtra(IapClient.EXTRA_RETURN_CODE, -1));
        assertEquals(Arrays.asList("failed 60000", "failed 60000"), ShadowAppActivity.game);

        // paid, but not signed with the package's key: nothing is delivered
        String data = "{\"productId\":\"gem50\",\"purchaseState\":0,\"purchaseToken\":\"t1\",\"orderId\":\"o1\"}";
        // Return code 0 with purchase data and a signature that was not made with the package's
        // key.
        shadowOf(game).receiveResult(pay(game, "gem50").intent, Activity.RESULT_OK, new Intent()
                .putExtra(IapClient.EXTRA_RETURN_CODE, 0)
                .putExtra(IapClient.EXTRA_PURCHASE_DATA, data)
                .putExtra(IapClient.EXTRA_SIGNATURE, "c2lnbmF0dXJl"));
        // Still only the two earlier failures, so nothing at all was reported for this purchase.
        assertEquals(2, ShadowAppActivity.game.size());
        assertFalse(DeliveryUtils.isDelivered(game, "t1"));
        assertEquals(0, new Prefs(game).getCostTotal());
    }

    @Test
    public void signatureCheckAndDeliveryRecord() {
        String data = "{\"purchaseToken\":\"t2\"}";
        // With the configured key, an empty key or text that is not a key, the check gives false
        // rather than throwing.
        assertFalse(CipherUtil.doCheck(data, "c2lnbmF0dXJl", CipherUtil.getPublicKey()));
        assertFalse(CipherUtil.doCheck(data, "c2lnbmF0dXJl", ""));
        assertFalse(CipherUtil.doCheck(data, "c2lnbmF0dXJl", "bm90IGEga2V5"));
        // An unknown package leaves CipherUtil with an empty key.
        MyConfig.init("unknown.package", false);
        assertEquals("", CipherUtil.getPublicKey());

        Activity activity = Game.start();
        assertFalse(DeliveryUtils.isDelivered(activity, "t2"));
        // Delivering records the token, so isDelivered turns true for it.
        assertTrue(DeliveryUtils.deliverProduct(activity, "gem10", "t2"));
        assertTrue(DeliveryUtils.isDelivered(activity, "t2"));
    }
}
