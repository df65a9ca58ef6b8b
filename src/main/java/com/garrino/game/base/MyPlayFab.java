/*
 * Wraps the PlayFab SDK's blocking calls for one player. Every request is a task on a
 * single-thread executor, so tasks run in the order queued. The constructor's login runs before
 * later requests, and startPay sets orderId before any payForPurchase or confirmPurchase queued
 * after it. Failures never reach the caller: check logs them and returns null, and each task then
 * stops.
 */
package com.garrino.game.base;

import android.app.Activity;

import com.garrino.game.mypay.Debug;
import com.playfab.PlayFabClientAPI;
import com.playfab.PlayFabClientModels;
import com.playfab.PlayFabErrors;
import com.playfab.PlayFabSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player's PlayFab account: logs in with the store's player id, then keeps statistics, user
 * data, the score rank and purchase steps there. Calls run one after another off the UI thread;
 * a failed call is logged.
 */
public class MyPlayFab {
    private static final String STATISTIC_SCORE = "score";

    private Activity context;
    private UpdateInterface updateInterface;
    /**
     * One worker thread: every PlayFab request runs on it in the order queued, and the SDK's
     * blocking calls stay off the caller's thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the worker writes it and any thread may read it through getPlayFabId.
     */
    private volatile String playFabId = "";
    /**
     * Order id of the latest successful StartPurchase; a later startPay replaces it, and a failed
     * one leaves the earlier id in place.
     */
    private volatile String orderId = "";

    public interface UpdateInterface {
        void onPlayFabUpdateRank(int rank);
    }

    /**
     * Returns at once; the login runs later on the worker, ahead of every request queued after
     * construction. CreateAccount makes an unknown custom id open a new account instead of
     * failing.
     */
    public MyPlayFab(Activity context, UpdateInterface updateInterface, final String playerId) {
        this.context = context;
        this.updateInterface = updateInterface;
        PlayFabSettings.TitleId = MyConsts.getPlayFabTitleId(context.getPackageName());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                PlayFabClientModels.LoginWithCustomIDRequest request = new PlayFabClientModels.LoginWithCustomIDRequest();
                request.CustomId = playerId;
                request.CreateAccount = true;
                PlayFabClientModels.LoginResult result = check("LoginWithCustomID", PlayFabClientAPI.LoginWithCustomID(request));
                // On a failed login playFabId keeps its value; later tasks still run and their
                // failures are only logged.
                if (result != null) playFabId = result.PlayFabId;
            }
        });
    }

    /**
     * "" until the login has answered.
     */
    public String getPlayFabId() {
        return playFabId;
    }

    public void setPlayerGameData(final Map<String, Integer> data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                updateStatistics(data);
            }
        });
    }

    public void setPlayerUserData(final Map<String, String> data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PlayFabClientModels.UpdateUserDataRequest request = new PlayFabClientModels.UpdateUserDataRequest();
                request.Data = data;
                check("UpdateUserData", PlayFabClientAPI.UpdateUserData(request));
            }
        });
    }

    /**
     * Stores the score, then tells the listener, on the UI thread, the player's rank (1 is the
     * highest score).
     */
    public void submitScore(final int score) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stops when the statistic update failed, so no rank is fetched or reported for a
                // score that was not stored.
                if (!updateStatistics(Collections.singletonMap(STATISTIC_SCORE, score))) return;
                PlayFabClientModels.GetLeaderboardAroundPlayerRequest request = new PlayFabClientModels.GetLeaderboardAroundPlayerRequest();
                request.StatisticName = STATISTIC_SCORE;
                request.MaxResultsCount = 1;
                PlayFabClientModels.GetLeaderboardAroundPlayerResult result = check("GetLeaderboardAroundPlayer", PlayFabClientAPI.GetLeaderboardAroundPlayer(request));
                // Nothing to report: the task ends without calling the listener.
                if (result == null || result.Leaderboard == null || result.Leaderboard.isEmpty()) return;
                // PlayFab counts positions from 0.
                final int rank = result.Leaderboard.get(0).Position + 1;
                // Handed over through runOnUiThread, so onPlayFabUpdateRank never runs on the
                // worker; rank is final so the Runnable can capture it.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateInterface.onPlayFabUpdateRank(rank);
                    }
                });
            }
        });
    }

    /**
     * Opens a PlayFab order for the product; its id is kept for the payment and confirmation.
     */
    public void startPay(final String productId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PlayFabClientModels.ItemPurchaseRequest item = new PlayFabClientModels.ItemPurchaseRequest();
                item.ItemId = productId;
                item.Quantity = 1L;
                PlayFabClientModels.StartPurchaseRequest request = new PlayFabClientModels.StartPurchaseRequest();
                request.Items = new ArrayList<>();
                request.Items.add(item);
                PlayFabClientModels.StartPurchaseResult result = check("StartPurchase", PlayFabClientAPI.StartPurchase(request));
                if (result != null) orderId = result.OrderId;
            }
        });
    }

    /**
     * Records the store's payment of the kept order: the market is the provider and the store's
     * order id the provider's transaction.
     */
    public void payForPurchase(final String market, final String storeOrderId) {
        // orderId is read when the task runs, not when it is queued, so a startPay queued just
        // before this call supplies the order it pays for.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PlayFabClientModels.PayForPurchaseRequest request = new PlayFabClientModels.PayForPurchaseRequest();
                request.OrderId = orderId;
                request.ProviderName = market;
                request.ProviderTransactionId = storeOrderId;
                request.Currency = "RM";
                check("PayForPurchase", PlayFabClientAPI.PayForPurchase(request));
            }
        });
    }

    /**
     * Confirms the kept order; storeOrderId is not sent and only labels the log line.
     */
    public void confirmPurchase(final String storeOrderId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PlayFabClientModels.ConfirmPurchaseRequest request = new PlayFabClientModels.ConfirmPurchaseRequest();
                request.OrderId = orderId;
                check("ConfirmPurchase " + storeOrderId, PlayFabClientAPI.ConfirmPurchase(request));
            }
        });
    }

    /**
     * Runs on the calling thread, so it is only called from worker tasks. E.g. {score=120} becomes
     * one StatisticUpdate named score with value 120; an empty map sends an empty list. True only
     * when the request came back without error and with a result.
     */
    private boolean updateStatistics(Map<String, Integer> data) {
        PlayFabClientModels.UpdatePlayerStatisticsRequest request = new PlayFabClientModels.UpdatePlayerStatisticsRequest();
        request.Statistics = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : data.entrySet()) {
            PlayFabClientModels.StatisticUpdate update = new PlayFabClientModels.StatisticUpdate();
            update.StatisticName = entry.getKey();
            update.Value = entry.getValue();
            request.Statistics.add(update);
        }
        return check("UpdatePlayerStatistics", PlayFabClientAPI.UpdatePlayerStatistics(request)) != null;
    }

    /**
     * The call's result, or null after logging its error.
     */
    private static <T> T check(String call, PlayFabErrors.PlayFabResult<T> result) {
        // Only Error marks a failure; a result argument of null would throw here. A call without
        // error but with a null Result also returns null, which callers treat as failure.
        if (result.Error != null) {
            Debug.print("PlayFab " + call + " failed: " + result.Error.errorMessage);
            return null;
        }
        Debug.print("PlayFab " + call + " ok");
        return result.Result;
    }
}
