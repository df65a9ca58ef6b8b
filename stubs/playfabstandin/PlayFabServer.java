/*
 * Stand-in for the PlayFab server (see https/Handler). It keeps players, statistics, user data and
 * purchase orders in memory and answers, from them, the client calls this project makes.
 */
package playfabstandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayFabServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, String> playersByCustomId = new HashMap<>();
    private static final Map<String, String> playersByTicket = new HashMap<>();
    private static final Map<String, Map<String, Integer>> statistics = new HashMap<>();
    private static final Map<String, Map<String, String>> userData = new HashMap<>();
    private static final Map<String, JsonObject> orders = new HashMap<>();
    private static int lastId;

    public static synchronized JsonObject answer(String path, String ticket, String body) {
        JsonObject request = GSON.fromJson(body, JsonObject.class);
        String api = path.substring(path.lastIndexOf('/') + 1);
        if (api.equals("LoginWithCustomID")) return login(request);
        String player = ticket == null ? null : playersByTicket.get(ticket);
        if (player == null) return error(401, 1074, "NotAuthenticated", "a logged-in player is required");
        switch (api) {
            case "UpdatePlayerStatistics":
                for (JsonElement update : request.getAsJsonArray("Statistics")) {
                    JsonObject statistic = update.getAsJsonObject();
                    statistics.computeIfAbsent(statistic.get("StatisticName").getAsString(), k -> new HashMap<>())
                            .put(player, statistic.get("Value").getAsInt());
                }
                return ok(new JsonObject());
            case "GetLeaderboardAroundPlayer":
                return leaderboard(request, player);
            case "UpdateUserData":
                Map<String, String> data = userData.computeIfAbsent(player, k -> new HashMap<>());
                for (Map.Entry<String, JsonElement> entry : request.getAsJsonObject("Data").entrySet()) {
                    data.put(entry.getKey(), entry.getValue().getAsString());
                }
                return ok(new JsonObject());
            case "StartPurchase":
                JsonArray items = request.getAsJsonArray("Items");
                if (items == null || items.size() == 0) return error(400, 1000, "InvalidParams", "Items are required");
                JsonObject order = new JsonObject();
                order.addProperty("OrderId", nextId());
                order.addProperty("player", player);
                order.addProperty("state", "Init");
                order.add("Contents", items);
                orders.put(order.get("OrderId").getAsString(), order);
                return ok(answerOf(order));
            case "PayForPurchase":
                return moveOrder(request, player, "Init", "Succeeded");
            case "ConfirmPurchase":
                return moveOrder(request, player, "Succeeded", "Confirmed");
            default:
                return error(404, 1123, "APINotFound", api + " is not answered here");
        }
    }

    private static JsonObject login(JsonObject request) {
        String customId = request.get("CustomId").getAsString();
        String player = playersByCustomId.get(customId);
        boolean create = player == null;
        if (create) {
            if (!request.has("CreateAccount") || !request.get("CreateAccount").getAsBoolean()) {
                return error(400, 1001, "AccountNotFound", "no account for " + customId);
            }
            player = nextId();
            playersByCustomId.put(customId, player);
        }
        String ticket = player + "-" + nextId();
        playersByTicket.put(ticket, player);
        JsonObject result = new JsonObject();
        result.addProperty("PlayFabId", player);
        result.addProperty("SessionTicket", ticket);
        result.addProperty("NewlyCreated", create);
        JsonObject settings = new JsonObject();
        settings.addProperty("NeedsAttribution", false);
        result.add("SettingsForUser", settings);
        return ok(result);
    }

    /** Positions count from 0, highest value first; the window is centred on the player. */
    private static JsonObject leaderboard(JsonObject request, String caller) {
        String player = request.has("PlayFabId") ? request.get("PlayFabId").getAsString() : caller;
        int max = request.has("MaxResultsCount") ? request.get("MaxResultsCount").getAsInt() : 10;
        Map<String, Integer> values = statistics.getOrDefault(request.get("StatisticName").getAsString(), new HashMap<>());
        List<String> ranked = new ArrayList<>(values.keySet());
        ranked.sort((a, b) -> values.get(b) - values.get(a));
        int from = Math.max(0, Math.min(ranked.indexOf(player) - (max - 1) / 2, ranked.size() - max));
        JsonArray board = new JsonArray();
        for (int i = from; i < Math.min(ranked.size(), from + max); i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("PlayFabId", ranked.get(i));
            entry.addProperty("StatValue", values.get(ranked.get(i)));
            entry.addProperty("Position", i);
            board.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("Leaderboard", board);
        return ok(result);
    }

    private static JsonObject moveOrder(JsonObject request, String player, String from, String to) {
        JsonObject order = orders.get(request.get("OrderId").getAsString());
        if (order == null || !order.get("player").getAsString().equals(player)) {
            return error(400, 1080, "PurchaseDoesNotExist", "no such order");
        }
        if (!order.get("state").getAsString().equals(from)) {
            return error(400, 1081, "InvalidPurchaseTransactionStatus", "the order is " + order.get("state").getAsString());
        }
        order.addProperty("state", to);
        if (request.has("ProviderName")) order.add("ProviderName", request.get("ProviderName"));
        if (request.has("ProviderTransactionId")) order.add("ProviderTransactionId", request.get("ProviderTransactionId"));
        return ok(answerOf(order));
    }

    private static JsonObject answerOf(JsonObject order) {
        JsonObject result = new JsonObject();
        result.add("OrderId", order.get("OrderId"));
        result.add("Contents", order.get("Contents"));
        return result;
    }

    private static String nextId() {
        return String.format("%016X", ++lastId);
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("status", "OK");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, int errorCode, String error, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("status", code == 401 ? "Unauthorized" : code == 404 ? "NotFound" : "BadRequest");
        answer.addProperty("error", error);
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("errorMessage", message);
        return answer;
    }
}
