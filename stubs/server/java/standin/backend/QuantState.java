/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * quant area's in-memory state. The official strategy's results and the announcements come from
 * quant-seed.json; each user's live and simulated strategy is what the user configured and
 * started here (no trading engine runs behind it).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's strategy (one live, one simulated) is a config {availableMargin, compoundMode, and for
 * live exchangeType, accountType, apiKey, secretKey, passphrase} plus, once started, a status
 * (RUNNING, PAUSED, STOPPED), its start time and its profit curve (starting at 0).
 */
public final class QuantState {

    static final String SEED = "quant-seed.json";
    public static final double MIN_SIMULATION_MARGIN = 1000;

    private final JsonArray notices;
    private final JsonObject official;
    private final JsonObject template;
    private final Map<String, JsonObject> strategies = new HashMap<>();

    QuantState(JsonObject seed) {
        notices = seed.getAsJsonArray("notices");
        official = seed.getAsJsonObject("official");
        template = seed.getAsJsonObject("template");
    }

    public synchronized JsonArray notices() {
        return notices.deepCopy();
    }

    /** The official strategy's "overview", "curve" or "cycles". */
    public synchronized JsonElement official(String part) {
        return official.get(part).deepCopy();
    }

    /** A user's strategy (a copy), or null when it was never configured. */
    public synchronized JsonObject strategy(int uid, boolean simulation) {
        JsonObject strategy = strategies.get(key(uid, simulation));
        return strategy == null ? null : strategy.deepCopy();
    }

    /** Saves config fields, over an earlier config when there is one. */
    public synchronized void configure(int uid, boolean simulation, JsonObject config) {
        JsonObject strategy = strategies.computeIfAbsent(key(uid, simulation), k -> new JsonObject());
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            strategy.add(entry.getKey(), entry.getValue().deepCopy());
        }
    }

    /** Sets the status of a configured strategy (the first start begins its curve); false when none. */
    public synchronized boolean setStatus(int uid, boolean simulation, String status) {
        JsonObject strategy = strategies.get(key(uid, simulation));
        if (strategy == null) {
            return false;
        }
        if (!strategy.has("startTime")) {
            String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString().replace("Z", "");
            strategy.addProperty("startTime", now);
            JsonObject point = new JsonObject();
            point.addProperty("time", now);
            point.addProperty("profit", 0);
            strategy.add("curve", new JsonArray());
            strategy.getAsJsonArray("curve").add(point);
        }
        strategy.addProperty("status", status);
        return true;
    }

    /** The home card of a user's strategy, null until it was first started. */
    public synchronized JsonObject overview(int uid, boolean simulation) {
        JsonObject strategy = strategies.get(key(uid, simulation));
        if (strategy == null || !strategy.has("status")) {
            return null;
        }
        JsonArray curve = strategy.getAsJsonArray("curve");
        double profit = curve.get(curve.size() - 1).getAsJsonObject().get("profit").getAsDouble();
        JsonObject card = template.deepCopy();
        card.addProperty("uid", uid);
        card.addProperty("isSimulation", simulation);
        card.addProperty("currentBalance", strategy.get("availableMargin").getAsDouble() + profit);
        card.addProperty("realTimeTotalProfit", profit);
        card.addProperty("accumulatedProfit", profit);
        card.addProperty("completedCycles", 0);
        card.addProperty("positionValue", 0);
        return card;
    }

    /** The status answer (StrategyStatusBean) of a configured strategy; null when none. */
    public synchronized JsonObject status(int uid, boolean simulation) {
        JsonObject strategy = strategies.get(key(uid, simulation));
        if (strategy == null) {
            return null;
        }
        String status = strategy.has("status") ? strategy.get("status").getAsString() : "STOPPED";
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", uid);
        answer.addProperty("status", status);
        answer.addProperty("isRunning", "RUNNING".equals(status));
        answer.addProperty("tradingMode", simulation ? "SIMULATION" : "LIVE");
        answer.add("templateId", template.get("templateId"));
        answer.add("templateName", template.get("templateName"));
        answer.add("cycleStartTime", strategy.get("startTime"));
        return answer;
    }

    private static String key(int uid, boolean simulation) {
        return uid + (simulation ? ":simulation" : ":live");
    }
}
