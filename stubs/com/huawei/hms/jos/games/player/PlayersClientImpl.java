/*
 * Stand-in for Huawei Game Service's players client. The current player is the account that
 * signed in (HuaweiIdAuthManager.getAuthResult); without one every call fails. GAMEBEGIN opens a
 * session under its transaction id, GAMEEND closes it, and the play time is counted from it.
 */
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.HashMap;
import java.util.Map;

public class PlayersClientImpl implements PlayersClient {
    public static final int NOT_SIGNED_IN = 7018;
    private static final Map<String, Long> sessions = new HashMap<>();

    private static <T> Task<T> notSignedIn() {
        return Task.failure(new ApiException(new Status(NOT_SIGNED_IN)));
    }

    public Task<Player> getCurrentPlayer() {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        if (account == null) return notSignedIn();
        return Task.result(new Player(account.getDisplayName(), account.getOpenId(), System.currentTimeMillis()));
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        if (account == null || !account.getOpenId().equals(playerId)) return notSignedIn();
        if ("GAMEBEGIN".equals(eventType)) {
            sessions.put(eventId, System.currentTimeMillis());
        } else {
            sessions.remove(eventId);
        }
        return Task.result("{\"transactionId\":\"" + eventId + "\"}");
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        if (account == null) return notSignedIn();
        Long begin = sessionId == null ? null : sessions.get(sessionId);
        int minutes = begin == null ? 0 : (int) ((System.currentTimeMillis() - begin) / 60000);
        return Task.result(new PlayerExtraInfo(account.isRealName(), account.isAdult(), account.getOpenId(), minutes));
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        return Task.result(null);
    }
}
