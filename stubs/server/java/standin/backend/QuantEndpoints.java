/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * quant tab's endpoints (announcements, overview, profit curves, cycles, strategy configs and
 * their start / pause / stop).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * <ul>
 * <li>miningNotices, getAnnouncementAll {pageId, pageSize}: a page {items: [TipBean]} of the seeded
 *     announcements (the quant tab shows the first, its list screen all).</li>
 * <li>home/overview (token optional): HomeOverviewBean {hasLive, hasSimulation, systemLive,
 *     myLive, mySimulation}.</li>
 * <li>strategy/overview/profit-curve: a bare list of {time, profit}: the official curve without a
 *     token, the user's live curve with one. simulation/strategy/overview/profit-curve: the user's
 *     simulated curve, in the envelope.</li>
 * <li>strategy/cycles ?page&amp;size (official without a token; the user's with one) and
 *     simulation/strategy/cycles: FreeCycleBean.</li>
 * <li>user/config {availableMargin, compoundMode, and for a first setup exchangeType,
 *     accountType, apiKey, secretKey, passphrase}: the live config.
 *     simulation/user/config POST {availableMargin, at least 1000}, GET: UserConfigBean, code 460
 *     when there is none; simulation/user/config/check: {configured, tradingMode, uid}.</li>
 * <li>[simulation/]strategy/start | pause | stop, [simulation/]strategy/status.</li>
 * </ul>
 * Everything but the official data needs a logged-in user (code 6008 otherwise).
 */
final class QuantEndpoints {

    static final int CODE_NO_CONFIG = 460;

    private final Users users;
    private final QuantState quant;

    QuantEndpoints(BackendState state) {
        this.users = state.users();
        this.quant = state.quant();
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("miningNotices", this::notices);
        endpoints.put("getAnnouncementAll", this::notices);
        endpoints.put("home/overview", this::overview);
        endpoints.put("user/config", this::liveConfig);
        endpoints.put("simulation/user/config", this::simulationConfig);
        endpoints.put("simulation/user/config/check", this::simulationConfigCheck);
        for (String prefix : new String[]{"strategy/", "simulation/strategy/"}) {
            boolean simulation = !prefix.equals("strategy/");
            endpoints.put(prefix + "overview/profit-curve", request -> curve(request, simulation));
            endpoints.put(prefix + "cycles", request -> cycles(request, simulation));
            endpoints.put(prefix + "status", request -> status(request, simulation));
            endpoints.put(prefix + "start", request -> setStatus(request, simulation, "RUNNING"));
            endpoints.put(prefix + "pause", request -> setStatus(request, simulation, "PAUSED"));
            endpoints.put(prefix + "stop", request -> setStatus(request, simulation, "STOPPED"));
        }
    }

    ApiResult notices(ApiRequest request) {
        JsonArray all = quant.notices();
        int size = Math.max(1, request.integer("pageSize", 10));
        int from = (Math.max(1, request.integer("pageId", 1)) - 1) * size;
        JsonObject page = new JsonObject();
        page.add("items", slice(all, from, size));
        page.addProperty("total", all.size());
        return ApiResult.ok(page);
    }

    ApiResult overview(ApiRequest request) {
        JsonObject user = users.of(request);
        JsonObject answer = new JsonObject();
        answer.add("systemLive", quant.official("overview"));
        JsonObject live = user == null ? null : quant.overview(uid(user), false);
        JsonObject simulated = user == null ? null : quant.overview(uid(user), true);
        answer.addProperty("hasLive", live != null);
        answer.addProperty("hasSimulation", simulated != null);
        answer.add("myLive", live);
        answer.add("mySimulation", simulated);
        return ApiResult.ok(answer);
    }

    ApiResult curve(ApiRequest request, boolean simulation) {
        if (!simulation && request.token() == null) {
            return ApiResult.bare(quant.official("curve"));
        }
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        JsonObject strategy = quant.strategy(uid(user), simulation);
        JsonArray curve = strategy != null && strategy.has("curve") ? strategy.getAsJsonArray("curve") : new JsonArray();
        return simulation ? ApiResult.ok(curve) : ApiResult.bare(curve);
    }

    ApiResult cycles(ApiRequest request, boolean simulation) {
        JsonArray all = new JsonArray();
        if (!simulation && request.token() == null) {
            all = quant.official("cycles").getAsJsonArray();
        } else if (users.of(request) == null) {
            return AccountEndpoints.loginExpired();
        }
        int size = Math.max(1, request.integer("size", 20));
        int page = Math.max(1, request.integer("page", 1));
        int pages = (all.size() + size - 1) / size;
        JsonObject answer = new JsonObject();
        answer.add("cycles", slice(all, (page - 1) * size, size));
        answer.addProperty("page", page);
        answer.addProperty("size", size);
        answer.addProperty("totalCycles", all.size());
        answer.addProperty("totalPages", pages);
        answer.addProperty("hasNext", page < pages);
        answer.addProperty("hasPrevious", page > 1);
        return ApiResult.ok(answer);
    }

    ApiResult status(ApiRequest request, boolean simulation) {
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        JsonObject status = quant.status(uid(user), simulation);
        return status == null ? ApiResult.fail(CODE_NO_CONFIG, "The strategy is not configured") : ApiResult.ok(status);
    }

    ApiResult setStatus(ApiRequest request, boolean simulation, String status) {
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        JsonObject strategy = quant.strategy(uid(user), simulation);
        if (strategy == null || (!"RUNNING".equals(status) && !strategy.has("status"))) {
            return ApiResult.fail(CODE_NO_CONFIG, strategy == null ? "Configure the strategy first" : "The strategy has not been started");
        }
        quant.setStatus(uid(user), simulation, status);
        return ApiResult.ok(quant.status(uid(user), simulation));
    }

    ApiResult liveConfig(ApiRequest request) {
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        JsonObject config = new JsonObject();
        if (request.has("apiKey")) {
            for (String field : new String[]{"exchangeType", "accountType", "apiKey", "secretKey", "passphrase"}) {
                config.addProperty(field, request.string(field, ""));
            }
            if (config.get("apiKey").getAsString().isEmpty() || config.get("secretKey").getAsString().isEmpty()) {
                return ApiResult.fail(Users.CODE_REFUSED, "API key and secret are required");
            }
        } else if (quant.strategy(uid(user), false) == null) {
            return ApiResult.fail(CODE_NO_CONFIG, "Set up the exchange API first");
        }
        return margin(request, user, false, 0, config);
    }

    ApiResult simulationConfig(ApiRequest request) {
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        if ("GET".equals(request.method())) {
            JsonObject strategy = quant.strategy(uid(user), true);
            if (strategy == null) {
                return ApiResult.fail(CODE_NO_CONFIG, "No simulation config");
            }
            JsonObject config = new JsonObject();
            config.addProperty("uid", uid(user));
            config.addProperty("tradingMode", "SIMULATION");
            config.add("availableMargin", strategy.get("availableMargin"));
            config.addProperty("autoCycleRestart", true);
            return ApiResult.ok(config);
        }
        return margin(request, user, true, QuantState.MIN_SIMULATION_MARGIN, new JsonObject());
    }

    ApiResult simulationConfigCheck(ApiRequest request) {
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        JsonObject check = new JsonObject();
        check.addProperty("configured", quant.strategy(uid(user), true) != null);
        check.addProperty("tradingMode", "SIMULATION");
        check.addProperty("uid", uid(user));
        return ApiResult.ok(check);
    }

    private ApiResult margin(ApiRequest request, JsonObject user, boolean simulation, double minimum, JsonObject config) {
        double margin;
        try {
            margin = Double.parseDouble(request.string("availableMargin", ""));
        } catch (NumberFormatException e) {
            margin = 0;
        }
        if (margin <= 0 || margin < minimum) {
            return ApiResult.fail(Users.CODE_REFUSED, "The margin must be at least " + Math.max(minimum, 0.01) + " USDT");
        }
        config.addProperty("availableMargin", margin);
        if (request.has("compoundMode")) {
            config.add("compoundMode", new JsonPrimitive(Boolean.parseBoolean(request.string("compoundMode", "false"))));
        }
        quant.configure(uid(user), simulation, config);
        return ApiResult.ok(new JsonPrimitive("success"));
    }

    private static int uid(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static JsonArray slice(JsonArray all, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
