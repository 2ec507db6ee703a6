/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the free
 * (FAN) area's in-memory state. Each user's mining account lives here; the speeds, the check-in
 * rewards, the badge, the ranking periods, the other miners on the ranking and the groups come
 * from free-seed.json.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A mining account: incomeAll (FAN credited up to lastSignTime), hasExtract (FAN withdrawn), the
 * round (lastSignTime .. ownerLastSignEndTime, in seconds), today's check-in steps (signToday, one
 * ad each: an ad watched for the step is pending until rewardClock credits it), today's withdrawal
 * ads (dayTimes, 20 points each towards withdrawalAdTimes 100) and the badge (purchaseStatus 0 none,
 * 1 paid and waiting, 2 held).
 * A check-in credits its step's reward and starts a round of roundHours; the round earns
 * (baseSpeed + teamSpeed) FAN an hour and is credited when it ends or the next check-in comes. A
 * withdrawal takes all that can be withdrawn (incomeAll - hasExtract) and is refused when nothing
 * is left. The steps and the ads start again each day.
 * A fee (the withdrawal's fee route, the badge) is a transaction hash: it is taken when the chain of
 * the seed's fee has mined it successfully as a payment of at least its wei to its address, and
 * each hash is taken once.
 */
public final class FreeState {

    static final String SEED = "free-seed.json";
    /** Withdrawal ads a day, as FreeUserActivity tells the user. */
    public static final int AD_DAY_LIMIT = 5;

    private final JsonObject seed;
    private final Users users;
    private final BackendState chain;
    private final Map<Integer, JsonObject> accounts = new HashMap<>();
    private final Set<String> feesTaken = new HashSet<>();

    FreeState(JsonObject seed, Users users, BackendState chain) {
        this.seed = seed;
        this.users = users;
        this.chain = chain;
    }

    /** The account of a user (for tests and the chat's gate to look at); it is opened when first asked for. */
    public synchronized JsonObject account(int uid) {
        return open(uid).deepCopy();
    }

    /** Credits FAN to a user's income (a test's way to give a balance). */
    public synchronized void credit(int uid, double fan) {
        JsonObject a = open(uid);
        a.addProperty("incomeAll", a.get("incomeAll").getAsDouble() + fan);
    }

    /** The user's profile with the mining figures the free screens read (FreeIncome, FreeUserInfo). */
    synchronized JsonObject figures(JsonObject user) {
        JsonObject a = open(user);
        JsonObject out = user.deepCopy();
        for (String key : new String[]{"incomeAll", "hasExtract", "baseSpeed", "teamSpeed", "lastSignTime",
                "ownerLastSignEndTime", "purchaseStatus", "dayTimes", "signCount"}) {
            out.add(key, a.get(key));
        }
        out.addProperty("canExtract", canExtract(a));
        out.addProperty("withdrawalAdTimes", Math.min(100, a.get("dayTimes").getAsInt() * 100 / AD_DAY_LIMIT));
        out.addProperty("withdrawalFlag", seed.get("withdrawalFlag").getAsBoolean());
        out.addProperty("withdrawalStatus", 0);
        out.addProperty("cheat", 0);
        out.add("badgeList", a.get("purchaseStatus").getAsInt() == 2 ? badgeOf(a) : new JsonArray());
        return out;
    }

    /** miningInfo: FAN credited to all miners and how many there are. */
    synchronized JsonObject miningInfo() {
        double output = 0;
        for (JsonObject a : accounts.values()) {
            output += a.get("incomeAll").getAsDouble();
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalOutput", Math.round(output));
        info.addProperty("totalUsers", accounts.size());
        return info;
    }

    /** rewardDetailV2 (SignRewardDetailV2): today's steps, each claimed once its check-in is in. */
    synchronized JsonObject signDetail(JsonObject user) {
        JsonObject a = open(user);
        JsonArray tiers = new JsonArray();
        JsonArray rewards = seed.getAsJsonArray("tiers");
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject tier = new JsonObject();
            tier.addProperty("times", i + 1);
            tier.addProperty("rewardRaw", rewards.get(i).getAsLong());
            tier.addProperty("reward", rewards.get(i).getAsLong() / 10000.0);
            tier.addProperty("claimed", i < a.get("signToday").getAsInt());
            tiers.add(tier);
        }
        JsonObject detail = new JsonObject();
        detail.add("tiers", tiers);
        detail.addProperty("maxTimes", rewards.size());
        detail.add("signToday", a.get("signToday"));
        detail.add("signCount", a.get("signCount"));
        detail.add("purchaseStatus", a.get("purchaseStatus"));
        detail.addProperty("purchaseFlag", a.get("purchaseStatus").getAsInt() == 2);
        detail.add("chargeFlag", seed.get("chargeFlag"));
        detail.addProperty("signRewardFlag", true);
        return detail;
    }

    /** videoUidUsing signType 4: an ad watched for today's next check-in step. Null, or why not. */
    synchronized String checkInAdWatched(JsonObject user) {
        JsonObject a = open(user);
        if (a.get("signToday").getAsInt() >= seed.getAsJsonArray("tiers").size()) {
            return "Today's check-ins are all done, come back tomorrow";
        }
        a.addProperty("adPending", true);
        return null;
    }

    /** videoUidUsing signType 2: one of today's withdrawal ads. Null, or why it does not count. */
    synchronized String withdrawalAdWatched(JsonObject user) {
        JsonObject a = open(user);
        if (a.get("dayTimes").getAsInt() >= AD_DAY_LIMIT) {
            return "Today's " + AD_DAY_LIMIT + " ads are watched, come back tomorrow";
        }
        a.addProperty("dayTimes", a.get("dayTimes").getAsInt() + 1);
        return null;
    }

    /** rewardClock: credits the step whose ad was watched and starts a round. Null, or why not. */
    synchronized String checkIn(JsonObject user) {
        JsonObject a = open(user);
        int step = a.get("signToday").getAsInt();
        JsonArray rewards = seed.getAsJsonArray("tiers");
        if (step >= rewards.size()) {
            return "Today's check-ins are all done, come back tomorrow";
        }
        if (!a.get("adPending").getAsBoolean()) {
            return "Watch the ad of this check-in first";
        }
        int now = now();
        creditRound(a, Math.min(now, a.get("ownerLastSignEndTime").getAsInt()));
        a.addProperty("incomeAll", a.get("incomeAll").getAsDouble() + rewards.get(step).getAsLong());
        a.addProperty("lastSignTime", now);
        a.addProperty("ownerLastSignEndTime", now + seed.get("roundHours").getAsInt() * 3600);
        a.addProperty("signToday", step + 1);
        a.addProperty("signCount", a.get("signCount").getAsInt() + 1);
        a.addProperty("adPending", false);
        return null;
    }

    /**
     * withdrawal: type 1 (ads route) needs today's ads watched, type 2 (fee route) the fee paid;
     * both need a bound wallet and something to withdraw. Null, or why it is refused.
     */
    synchronized String withdraw(JsonObject user, int type, String transactionHash) {
        JsonObject a = open(user);
        if (user.get("walletAddress").getAsString().isEmpty()) {
            return "Bind a wallet first";
        }
        if (type == 1 && a.get("dayTimes").getAsInt() < AD_DAY_LIMIT) {
            return "Not enough ads watched today";
        }
        if (type != 1 && type != 2) {
            return "Unknown withdrawal type";
        }
        double amount = canExtract(a);
        if (amount <= 0) {
            return "The withdrawal is more than the balance";
        }
        String unpaid = type == 2 ? takeFee(transactionHash) : null;
        if (unpaid != null) {
            return unpaid;
        }
        a.addProperty("hasExtract", a.get("hasExtract").getAsDouble() + amount);
        return null;
    }

    /** buyRecords: the badge offered, with this user's purchase state. */
    synchronized JsonArray badges(JsonObject user) {
        return badgeOf(open(user));
    }

    /** buyInterest: the badge's fee was paid; it waits for confirmation. Null, or why refused. */
    synchronized String buyBadge(JsonObject user, String transactionHash) {
        JsonObject a = open(user);
        if (a.get("purchaseStatus").getAsInt() != 0) {
            return "The badge is already bought";
        }
        String unpaid = takeFee(transactionHash);
        if (unpaid != null) {
            return unpaid;
        }
        a.addProperty("purchaseStatus", 1);
        return null;
    }

    /**
     * ranking (FreeRankBean): type 0 ranks the FAN income, a period's type the check-ins; the
     * seeded miners stand with the accounts. top is the first three, ranking the page, owner the
     * asking user's own place (sort -1 when not a miner yet).
     */
    synchronized JsonObject ranking(JsonObject user, int type, int page, int size) {
        String measure = type == 0 ? "incomeAll" : "signCount";
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement miner : seed.getAsJsonArray("rankers")) {
            all.add(miner.getAsJsonObject());
        }
        all.addAll(accounts.values());
        all.sort((x, y) -> Double.compare(y.get(measure).getAsDouble(), x.get(measure).getAsDouble()));
        JsonArray ranking = new JsonArray();
        JsonArray top = new JsonArray();
        JsonArray owner = new JsonArray();
        JsonObject mine = user == null ? null : accounts.get(user.get("id").getAsInt());
        for (int i = 0; i < all.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("sort", i + 1);
            item.add("userName", all.get(i).get("userName"));
            item.add("avatar", all.get(i).get("avatar"));
            item.addProperty("rankingNumbers", String.valueOf(Math.round(all.get(i).get(measure).getAsDouble())));
            if (i < 3) {
                top.add(item);
            }
            if (i >= (page - 1) * size && i < page * size) {
                ranking.add(item);
            }
            if (all.get(i) == mine) {
                owner.add(item);
            }
        }
        if (user != null && mine == null) {
            JsonObject item = new JsonObject();
            item.addProperty("sort", -1);
            item.add("userName", user.get("userName"));
            item.add("avatar", user.get("avatar"));
            item.addProperty("rankingNumbers", "0");
            owner.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("top", top);
        answer.add("ranking", ranking);
        answer.add("owner", owner);
        return answer;
    }

    /** rankingPeriods, qqGroup, indexGroup: as seeded. */
    synchronized JsonArray seeded(String section) {
        return seed.getAsJsonArray(section).deepCopy();
    }

    /** Takes the fee paid by this transaction: null, or why it is not a fee. */
    private String takeFee(String hash) {
        JsonObject fee = seed.getAsJsonObject("fee");
        BackendState.Mined paid;
        try {
            paid = hash == null ? null : chain.mined(fee.get("chainType").getAsInt(), hash);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (paid == null || !"0x1".equals(paid.receipt().getStatus()) || !fee.get("to").getAsString().equalsIgnoreCase(paid.tx().getTo())
                || paid.tx().getValue().compareTo(fee.get("wei").getAsBigInteger()) < 0) {
            return "The transaction does not pay the fee";
        }
        return feesTaken.add(paid.tx().getHash()) ? null : "The fee transaction is already used";
    }

    private JsonArray badgeOf(JsonObject a) {
        JsonObject badge = seed.getAsJsonObject("badge").deepCopy();
        badge.add("purchaseStatus", a.get("purchaseStatus"));
        JsonArray list = new JsonArray();
        list.add(badge);
        return list;
    }

    /** The user's account; the team speed is teamRate of the base speed for each user invited. */
    private JsonObject open(JsonObject user) {
        JsonObject a = open(user.get("id").getAsInt());
        a.add("userName", user.get("userName"));
        a.add("avatar", user.get("avatar"));
        a.addProperty("teamSpeed", Math.round(users.team(user.get("id").getAsInt()).size() * a.get("baseSpeed").getAsInt() * seed.get("teamRate").getAsDouble()));
        return a;
    }

    /** The account, opened with nothing earned; a new day clears the day's steps and ads. */
    private JsonObject open(int uid) {
        JsonObject a = accounts.get(uid);
        if (a == null) {
            a = new JsonObject();
            for (String key : new String[]{"incomeAll", "hasExtract", "teamSpeed", "lastSignTime", "ownerLastSignEndTime",
                    "purchaseStatus", "signToday", "signCount", "dayTimes"}) {
                a.addProperty(key, 0);
            }
            a.add("baseSpeed", seed.get("baseSpeed"));
            a.addProperty("adPending", false);
            accounts.put(uid, a);
        }
        String today = LocalDate.now().toString();
        if (!today.equals(a.has("day") ? a.get("day").getAsString() : null)) {
            a.addProperty("day", today);
            a.addProperty("signToday", 0);
            a.addProperty("dayTimes", 0);
            a.addProperty("adPending", false);
        }
        if (a.get("ownerLastSignEndTime").getAsInt() <= now()) {
            creditRound(a, a.get("ownerLastSignEndTime").getAsInt());
        }
        return a;
    }

    /** Credits the running round's earnings up to the given second and moves lastSignTime there. */
    private static void creditRound(JsonObject a, int until) {
        int from = a.get("lastSignTime").getAsInt();
        if (until > from) {
            double speed = a.get("baseSpeed").getAsInt() + a.get("teamSpeed").getAsInt();
            a.addProperty("incomeAll", a.get("incomeAll").getAsDouble() + (until - from) * speed / 3600);
            a.addProperty("lastSignTime", until);
        }
    }

    private static double canExtract(JsonObject a) {
        return Math.floor(a.get("incomeAll").getAsDouble() - a.get("hasExtract").getAsDouble());
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
