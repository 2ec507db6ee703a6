/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * billing endpoints (fuel, deposits, commissions and their withdrawals) and the referral ones
 * (the team, the invite link).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

/**
 * <ul>
 * <li>GET billing/fuel/balance, billing/commission/summary (refereesRunning: team members whose
 *     live strategy runs), billing/deposit/address: see {@link BillingState}.</li>
 * <li>GET billing/deposit/records, billing/withdraw/records, billing/commission/records
 *     ?page&amp;pageSize: {records, total}. billing/withdraw/detail ?orderId: the withdrawal.</li>
 * <li>POST billing/withdraw/apply {amount, toAddress}: the new WITHDRAW row; refused over the
 *     withdrawable commission.</li>
 * <li>miningTeam {token, type (1: online members only), pageId, pageSize}: FreeTeamBean, the team
 *     one level deep: teamUsers, puser (the inviter, id 0 when none), teamNumbersAll, teamNumbers
 *     (members online), teamNumbersLevelOne 0, teamRate, baseSpeed, teamSpeed.</li>
 * <li>shareURL: [{title, icon, url}], url the invite link the invitation code is appended to.</li>
 * </ul>
 * All but shareURL need a logged-in user (code 6008 otherwise).
 */
final class BillingEndpoints {

    static final double TEAM_RATE = 0.1;
    static final int BASE_SPEED = 10;

    private final Users users;
    private final BillingState billing;
    private final QuantState quant;
    private final String origin;

    BillingEndpoints(BackendState state, String origin) {
        this.users = state.users();
        this.billing = state.billing();
        this.quant = state.quant();
        this.origin = origin;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("billing/fuel/balance", request -> forUser(request, uid -> ApiResult.ok(billing.fuel(uid))));
        endpoints.put("billing/commission/summary", request -> forUser(request, this::summary));
        endpoints.put("billing/deposit/address", request -> forUser(request, uid -> ApiResult.ok(billing.address(uid))));
        endpoints.put("billing/deposit/records", request -> forUser(request, uid -> page(request, billing.deposits(uid))));
        endpoints.put("billing/withdraw/records", request -> forUser(request, uid -> page(request, billing.withdrawals(uid))));
        endpoints.put("billing/commission/records", request -> forUser(request, uid -> page(request, billing.ledger(uid))));
        endpoints.put("billing/withdraw/detail", request -> forUser(request, uid -> {
            JsonObject withdrawal = billing.withdrawal(uid, request.string("orderId", ""));
            return withdrawal == null ? ApiResult.fail(Users.CODE_REFUSED, "No such withdrawal") : ApiResult.ok(withdrawal);
        }));
        endpoints.put("billing/withdraw/apply", request -> forUser(request, uid -> apply(request, uid)));
        endpoints.put("miningTeam", request -> forUser(request, uid -> team(request, uid)));
        endpoints.put("shareURL", request -> {
            JsonObject link = new JsonObject();
            link.addProperty("title", "invite");
            link.addProperty("icon", "");
            link.addProperty("url", origin + "/page/invite?referrer=");
            JsonArray links = new JsonArray();
            links.add(link);
            return ApiResult.ok(links);
        });
    }

    private ApiResult forUser(ApiRequest request, IntFunction<ApiResult> answer) {
        JsonObject user = users.of(request);
        return user == null ? AccountEndpoints.loginExpired() : answer.apply(user.get("id").getAsInt());
    }

    ApiResult summary(int uid) {
        JsonObject summary = billing.summary(uid);
        summary.addProperty("refereesRunning", users.team(uid).stream().filter(member -> {
            JsonObject status = quant.status(member.get("id").getAsInt(), false);
            return status != null && status.get("isRunning").getAsBoolean();
        }).count());
        return ApiResult.ok(summary);
    }

    ApiResult apply(ApiRequest request, int uid) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.string("amount", ""));
        } catch (NumberFormatException e) {
            return ApiResult.fail(Users.CODE_REFUSED, "Invalid amount");
        }
        String toAddress = request.string("toAddress", "");
        JsonObject row = toAddress.isEmpty() ? null : billing.withdraw(uid, amount, toAddress);
        return row == null ? ApiResult.fail(Users.CODE_REFUSED, "The amount exceeds the withdrawable commission")
                : ApiResult.ok(row);
    }

    ApiResult team(ApiRequest request, int uid) {
        List<JsonObject> all = users.team(uid);
        JsonArray members = new JsonArray();
        int online = 0;
        for (JsonObject member : all) {
            boolean isOnline = member.get("online").getAsBoolean();
            online += isOnline ? 1 : 0;
            if (isOnline || request.integer("type", 0) != 1) {
                members.add(member);
            }
        }
        JsonObject inviter = users.inviter(uid);
        if (inviter == null) {
            inviter = new JsonObject();
            inviter.addProperty("id", 0);
        }
        int size = Math.max(1, request.integer("pageSize", 50));
        int from = (Math.max(1, request.integer("pageId", 1)) - 1) * size;
        JsonObject answer = new JsonObject();
        answer.add("teamUsers", slice(members, from, size));
        answer.add("puser", inviter);
        answer.addProperty("teamNumbersAll", all.size());
        answer.addProperty("teamNumbers", online);
        answer.addProperty("teamNumbersLevelOne", 0);
        answer.addProperty("teamRate", TEAM_RATE);
        answer.addProperty("baseSpeed", BASE_SPEED);
        answer.addProperty("teamSpeed", (int) (online * TEAM_RATE * BASE_SPEED));
        return ApiResult.ok(answer);
    }

    private static ApiResult page(ApiRequest request, JsonArray all) {
        int size = Math.max(1, request.integer("pageSize", 20));
        JsonObject answer = new JsonObject();
        answer.add("records", slice(all, (Math.max(1, request.integer("page", 1)) - 1) * size, size));
        answer.addProperty("total", all.size());
        return ApiResult.ok(answer);
    }

    private static JsonArray slice(JsonArray all, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
