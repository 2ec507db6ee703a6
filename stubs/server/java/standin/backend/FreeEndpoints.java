/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the free
 * (FAN) area's endpoints: mining figures, check-in, withdrawal, the badge, ranking and groups.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.function.Function;

/**
 * What the free screens call ({@link FreeState} holds the rules; miningUserInfo, in
 * {@link AccountEndpoints}, answers the same figures):
 * <ul>
 * <li>miningInfo: FreeMiningInfoBean {totalOutput, totalUsers}.</li>
 * <li>rewardDetailV2 {token}: SignRewardDetailV2, today's check-in steps.</li>
 * <li>videoUidUsing {token, signType}: an ad watched to its end, 4 for the next check-in step, 2
 *     for a withdrawal. rewardClock {token}: the check-in of the step whose ad was watched.</li>
 * <li>withdrawal_ad_report {token}: FreeUserInfo with today's ad progress. withdrawal {token, type
 *     1 (ads) | 2 (fee) with transactionHash and walletAddress}: FreeUserInfo after it.</li>
 * <li>supInfo {token}: the inviter's FreeUserInfo (code 400 without one).</li>
 * <li>buyRecords {token}: [FreeCheckListBean], the badge. buyInterest {token, transactionHash,
 *     walletAddress}: the badge's fee paid, waiting for confirmation.</li>
 * <li>ranking {token, type, pageId, pageSize}: FreeRankBean. rankingPeriods: [TipBean {type,
 *     title, desc}]. qqGroup, indexGroup: [QQGroupBean {title, icon, url}].</li>
 * </ul>
 * Calls with a token the service did not issue answer code 6008; a refused action answers 400 with
 * the reason, which the app shows.
 */
final class FreeEndpoints {

    private final Users users;
    private final FreeState free;

    FreeEndpoints(BackendState state) {
        this.users = state.users();
        this.free = state.free();
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("miningInfo", request -> ApiResult.ok(free.miningInfo()));
        endpoints.put("rewardDetailV2", request -> answer(request, user -> null, free::signDetail));
        endpoints.put("videoUidUsing", request -> answer(request, user -> request.integer("signType", 0) == 4
                ? free.checkInAdWatched(user) : free.withdrawalAdWatched(user), free::figures));
        endpoints.put("rewardClock", request -> answer(request, free::checkIn, free::signDetail));
        endpoints.put("withdrawal_ad_report", request -> answer(request, user -> null, free::figures));
        endpoints.put("withdrawal", request -> answer(request, user -> free.withdraw(user,
                request.integer("type", 0), request.string("transactionHash", null)), free::figures));
        endpoints.put("supInfo", this::inviter);
        endpoints.put("buyRecords", request -> answer(request, user -> null, free::badges));
        endpoints.put("buyInterest", request -> answer(request, user -> free.buyBadge(user,
                request.string("transactionHash", null)), user -> new JsonPrimitive("success")));
        endpoints.put("ranking", request -> ApiResult.ok(free.ranking(users.of(request), request.integer("type", 0),
                Math.max(1, request.integer("pageId", 1)), Math.max(1, request.integer("pageSize", 50)))));
        endpoints.put("rankingPeriods", request -> ApiResult.ok(free.seeded("periods")));
        endpoints.put("qqGroup", request -> ApiResult.ok(free.seeded("qqGroup")));
        endpoints.put("indexGroup", request -> ApiResult.ok(free.seeded("indexGroup")));
    }

    /** Runs the action for the request's user (null = done, else the refusal), then answers. */
    private ApiResult answer(ApiRequest request, Function<JsonObject, String> action,
                             Function<JsonObject, JsonElement> answer) {
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        String refused = action.apply(user);
        return refused != null ? ApiResult.fail(Users.CODE_REFUSED, refused) : ApiResult.ok(answer.apply(user));
    }

    ApiResult inviter(ApiRequest request) {
        JsonObject user = users.of(request);
        if (user == null) {
            return AccountEndpoints.loginExpired();
        }
        JsonObject inviter = users.inviter(user.get("id").getAsInt());
        return inviter == null ? ApiResult.fail(Users.CODE_REFUSED, "No inviter") : ApiResult.ok(free.figures(inviter));
    }
}
