/*
 * Checks MyPlayFab's work with the PlayFab client. After Game.signIn the player logs in and
 * uploads level, adult and real-name statistics, and a submitted score comes back to the game as a
 * rank through ShadowAppActivity. Purchases go through start, pay and confirm, and each outcome is
 * logged to System.out. These calls finish asynchronously, so await polls for each outcome while
 * idling the main looper.
 */
package com.garrino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrino.game.base.MyPlayFab;
import com.playfab.PlayFabClientAPI;
import com.playfab.PlayFabClientModels;
import com.playfab.PlayFabSettings;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

/**
 * Player data after sign-in, score rank and purchase steps, against the PlayFab stand-in.
 * The extra instrumented package gives these tests a sandbox of their own, so that the SDK's one
 * static session is not also used by the other tests' players, whose uploads still run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garrino.game.base")
public class PlayFabTest {
    /**
     * Polls up to 100 times, 100 ms apart, about 10 s in all, idling the looper each round. The
     * final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Game.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The signed-in player's value of the statistic, or null. */
    private static Integer statistic(String name) {
        // With one result around the player, the entry is the player's own. A missing result or an
        // empty board gives null, which means not uploaded yet.
        PlayFabClientModels.GetLeaderboardAroundPlayerRequest request = new PlayFabClientModels.GetLeaderboardAroundPlayerRequest();
        request.StatisticName = name;
        request.MaxResultsCount = 1;
        PlayFabClientModels.GetLeaderboardAroundPlayerResult result = PlayFabClientAPI.GetLeaderboardAroundPlayer(request).Result;
        return result == null || result.Leaderboard.isEmpty() ? null : result.Leaderboard.get(0).StatValue;
    }

    @Test
    public void signedInPlayersDataAndScoreRank() throws Exception {
        AppActivity first = Game.start();
        Game.signIn(first, "pf-first", true, false);
        // Login is done once the static session ticket is non-empty.
        await(() -> PlayFabSettings.ClientSessionTicket != null && PlayFabSettings.ClientSessionTicket.length() > 0);
        // The statistics arrive after login, and the test waits for real-name before it reads all
        // three.
        await(() -> statistic("player_is_real_name") != null);
        // The third sign-in argument, true, gives adult 1, and the fourth, false, gives real-name
        // 0.
        assertEquals(Integer.valueOf(1), statistic("player_level"));
        assertEquals(Integer.valueOf(1), statistic("player_is_adult"));
        assertEquals(Integer.valueOf(0), statistic("player_is_real_name"));
        AppActivity.submitScore(500);
        await(() -> ShadowAppActivity.game.contains("rank 1"));

        // Kept so the test can see when the second player's login replaces the shared ticket.
        String firstTicket = PlayFabSettings.ClientSessionTicket;
        AppActivity second = Game.start();
        Game.signIn(second, "pf-second", true, true);
        await(() -> !firstTicket.equals(PlayFabSettings.ClientSessionTicket));
        AppActivity.submitScore(100);
        // 100 is below the first player's 500, so the second player ranks 2.
        await(() -> ShadowAppActivity.game.contains("rank 2"));
    }

    @Test
    public void purchaseStepsFollowOneOrderAndErrorsAreLogged() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // An autoflushing stream, so each log line reaches the buffer as soon as it is printed.
        System.setOut(new PrintStream(log, true));
        try {
            MyPlayFab playFab = new MyPlayFab(Game.start(), null, "pf-buyer");
            // Confirming before any purchase was started must fail and be logged.
            playFab.confirmPurchase("store-0");
            playFab.startPay("gem10");
            playFab.payForPurchase("huawei", "store-1");
            playFab.confirmPurchase("store-1");
            // This text matches both the ok and the failed line, so the asserts below tell which
            // one was printed.
            await(() -> log.toString().contains("ConfirmPurchase store-1"));
        } finally {
            // Put back in finally so other tests print to the console again.
            System.setOut(out);
        }
        // The whole log is given as the failure message.
        assertTrue(log.toString(), log.toString().contains("PlayFab ConfirmPurchase store-0 failed"));
        assertTrue(log.toString().contains("PlayFab StartPurchase ok"));
        assertTrue(log.toString().contains("PlayFab PayForPurchase ok"));
        assertTrue(log.toString().contains("PlayFab ConfirmPurchase store-1 ok"));
    }
}
