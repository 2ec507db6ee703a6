/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * endpoints of the older swap screens (a pair's market figures) and the VIP records of plan orders.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.http.HttpService;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * <ul>
 * <li>pollInfo {chainType, pairAddress, accountAddress}: MarketInfoBean of a pair of
 *     trading-seed.json, its figures worked out from the pool's counts (its reserves on the chain's
 *     first node, the seed's count0 and count1 where it has none) and total liquidity (half on
 *     each side): token0Count/token1Count, token0Price/token1Price (each side's value in USD, what
 *     the pool rows show), goldPrice (the traded token in USD), nowPrice (in the quote coin),
 *     ethPrice (the quote coin in USD), isCollect (in
 *     one of the account's favourites groups), exchangeList (the coins the token trades against in
 *     the seeded pairs, this one's quote coin included, with those pools' counts as reverseGold and
 *     reverseToken); code 40004 for an unknown pair.</li>
 * <li>setVipRecord {address, duration, endTime, paymentAmount, startTime, status, transactionHash,
 *     type}: keeps the record as sent, under its address (BackendState), when it is a paid one
 *     (status 1) whose transactionHash is a successful MSG transfer from that address to the
 *     address BuyVipActivity pays, on the chain (chain type 3), not taken before; or a trial (any other status) of an
 *     address that has no record yet. Else code 403. getViPRecords {address, size}: that address's
 *     records, newest first. An address has none until a record is set.</li>
 * </ul>
 */
final class SwapEndpoints {

    private static final String MSG = "0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495";
    private static final String VIP_PAYEE = "0x000000000000000000000000000000000000dEaD";

    private final Map<String, JsonObject> pairs = new HashMap<>();
    /** The payments already taken for a record: each once. */
    private final Set<String> vipPayments = new HashSet<>();
    private final BackendState state;
    private final WalletEndpoints wallet;
    private Endpoint groups;

    SwapEndpoints(BackendState state, String origin, WalletEndpoints wallet) {
        this.state = state;
        this.wallet = wallet;
        for (JsonElement pair : SeedData.load("trading-seed.json", origin).getAsJsonArray("pairs")) {
            pairs.put(key(pair.getAsJsonObject().get("pairAddress").getAsString()), pair.getAsJsonObject());
        }
    }

    void register(Map<String, Endpoint> endpoints) {
        groups = endpoints.get("groupPairList");
        endpoints.put("pollInfo", this::pollInfo);
        endpoints.put("setVipRecord", this::setVipRecord);
        endpoints.put("getViPRecords", this::getViPRecords);
    }

    private static String key(String address) {
        return address.toLowerCase(Locale.ROOT);
    }

    private static BigDecimal number(JsonObject pair, String name) {
        return new BigDecimal(pair.get(name).getAsString().replace(",", ""));
    }

    private static String ratio(BigDecimal a, BigDecimal b) {
        return b.signum() == 0 ? "0" : a.divide(b, 18, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private ApiResult pollInfo(ApiRequest r) throws Exception {
        JsonObject pair = pairs.get(key(r.string("pairAddress", "")));
        if (pair == null) return ApiResult.fail(TradingEndpoints.NOT_FOUND, "no such pair");
        int gold = pair.get("gold").getAsInt();
        BigDecimal[] counts = counts(pair);
        BigDecimal count0 = counts[0], count1 = counts[1];
        BigDecimal side = number(pair, "totalLiquidity").divide(BigDecimal.valueOf(2));
        String price0 = ratio(side, count0), price1 = ratio(side, count1);
        JsonObject info = new JsonObject();
        info.add("pairAddress", pair.get("pairAddress"));
        info.add("tokenAddress", pair.get(gold == 1 ? "token0" : "token1"));
        for (String name : new String[]{"token0Symbol", "token1Symbol", "gold", "chainType"}) info.add(name, pair.get(name));
        info.add("token0Decimals", pair.get("d0"));
        info.add("token1Decimals", pair.get("d1"));
        info.addProperty("token0Count", count0.toPlainString());
        info.addProperty("token1Count", count1.toPlainString());
        info.addProperty("token0Price", side.toPlainString());
        info.addProperty("token1Price", side.toPlainString());
        info.addProperty("goldPrice", gold == 1 ? price0 : price1);
        info.addProperty("ethPrice", gold == 1 ? price1 : price0);
        info.addProperty("nowPrice", gold == 1 ? ratio(count1, count0) : ratio(count0, count1));
        info.addProperty("isCollect", collected(r, pair.get("pairAddress").getAsString()));
        info.add("exchangeList", exchangeList(pair, gold));
        return ApiResult.ok(info);
    }

    /** The pool's counts of token0 and token1 (the seed's order): its reserves on the chain, else the seed's. */
    private BigDecimal[] counts(JsonObject pair) {
        BigDecimal[] counts = {number(pair, "count0"), number(pair, "count1")};
        for (JsonElement chain : state.chains()) {
            if (chain.getAsJsonObject().get("chainType").getAsInt() != pair.get("chainType").getAsInt()) continue;
            Web3j node = Web3j.build(new HttpService(chain.getAsJsonObject().getAsJsonArray("mainAddresses").get(0).getAsString()));
            try {
                String address = pair.get("pairAddress").getAsString();
                String reserves = node.ethCall(Transaction.createEthCallTransaction(null, address, "0x0902f1ac"), DefaultBlockParameterName.LATEST).send().getValue();
                String token0 = node.ethCall(Transaction.createEthCallTransaction(null, address, "0x0dfe1681"), DefaultBlockParameterName.LATEST).send().getValue();
                if (reserves == null || reserves.length() < 130) break;
                int first = token0.substring(26).equalsIgnoreCase(pair.get("token0").getAsString().substring(2)) ? 0 : 1;
                for (int i = 0; i < 2; i++) {
                    counts[i] = new BigDecimal(new BigInteger(reserves.substring(2 + 64 * (i ^ first), 66 + 64 * (i ^ first)), 16), pair.get("d" + i).getAsInt());
                }
            } catch (Exception e) {
                // no node: the seed's counts
            } finally {
                node.shutdown();
            }
            break;
        }
        return counts;
    }

    private boolean collected(ApiRequest r, String pairAddress) throws Exception {
        for (JsonElement group : groups.handle(r).data().getAsJsonObject().getAsJsonArray("groupings")) {
            for (JsonElement pair : group.getAsJsonObject().getAsJsonArray("pairs")) {
                if (pair.getAsJsonObject().get("pairAddress").getAsString().equalsIgnoreCase(pairAddress)) return true;
            }
        }
        return false;
    }

    private JsonArray exchangeList(JsonObject pair, int gold) {
        String token = pair.get(gold == 1 ? "token0" : "token1").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject other : pairs.values()) {
            int side = other.get("token0").getAsString().equalsIgnoreCase(token) ? 1
                    : other.get("token1").getAsString().equalsIgnoreCase(token) ? 0 : -1;
            if (side < 0) continue;
            JsonObject coin = new JsonObject();
            coin.add("moneyAddress", other.get("token" + side));
            coin.add("moneySymbol", other.get("token" + side + "Symbol"));
            coin.add("moneyDecimals", other.get("d" + side));
            coin.add("pairAddress", other.get("pairAddress"));
            coin.addProperty("hasPair", true);
            BigDecimal[] counts = counts(other);
            coin.addProperty("reverseGold", counts[side].toPlainString());
            coin.addProperty("reverseToken", counts[1 - side].toPlainString());
            list.add(coin);
        }
        return list;
    }

    private synchronized ApiResult setVipRecord(ApiRequest r) throws Exception {
        String address = r.string("address", "");
        if (address.isEmpty()) return ApiResult.fail(400, "address is required");
        if (r.integer("status", 0) == 1 ? !(wallet.paid(3, MSG, address, VIP_PAYEE, r.string("transactionHash", ""))
                && vipPayments.add(key(r.string("transactionHash", ""))))
                : state.vipRecords(address).size() > 0) return ApiResult.fail(403, "no such payment, or the trial was taken");
        JsonObject record = new JsonObject();
        for (String name : new String[]{"address", "duration", "endTime", "paymentAmount", "startTime", "transactionHash"}) {
            if (r.has(name)) record.addProperty(name, r.string(name, ""));
        }
        record.addProperty("status", r.integer("status", 0));
        record.addProperty("type", r.integer("type", 0));
        state.addVipRecord(record);
        return ApiResult.ok(null);
    }

    private ApiResult getViPRecords(ApiRequest r) {
        JsonArray out = new JsonArray();
        for (JsonElement record : state.vipRecords(r.string("address", ""))) {
            if (out.size() < r.integer("size", 10)) out.add(record);
        }
        return ApiResult.ok(out);
    }
}
