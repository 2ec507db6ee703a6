/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * endpoints of the older trading screens (market lists, search, K-line, favourites groups, whale
 * tracking, contract check).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.web3j.crypto.Hash;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.EthFilter;
import org.web3j.protocol.core.methods.response.EthLog;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What only the real market would know (pairs, candles, trades, liquidity changes, holders,
 * contract findings) comes from trading-seed.json; favourites groups and tracked whales are
 * in-memory state per wallet address, under this object's lock. Shapes follow what the callers
 * parse:
 * <ul>
 * <li>getPairs {chainType, pageId, pageSize, type}, getSearchPair {pairAddress: [..]}, initPairs:
 *     PairBean {items, adTotal, type}; getSearch {world, pageId, pageSize}: {items}, or code 40004
 *     when nothing matches.</li>
 * <li>getKline {pairAddress, type}: the candles of that time frame, with "type" and "checkTime"
 *     in the envelope; multifunctional {pairAddress, type, startTime, accountAddress}: Kline3 {line
 *     (candles from the one open at startTime on; all, with checkTime 0, when it is 0), dayLine,
 *     lineTransaction, poll, isCollect}.</li>
 * <li>getHolders {tokenAddress}: {holdings, decimals, nowPrice}; liquidityList {pairAddress}: a
 *     list; tokenUrl {pairAddress, holders}: stores the holder count; token/security
 *     {tokenAddress}: the findings, or code 40004.</li>
 * <li>group* {accountAddress, groupNumber, groupName, pairAddress}: GroupListBean {groupings:
 *     [{groupNumber, groupName, accountAddress, pairs}], total}; an address starts with group 1;
 *     groupPairList answers only the group whose groupNumber is asked for, every group when it is
 *     0 (a favourites page before its group is chosen; groups are numbered from 1).</li>
 * <li>whaleList {userAddress}: list of WhaleBean; addWhaleList {userAddress, chainType,
 *     tokenAddress, observeAddress, name}: {id}; deleteWhaleList {id}; whaleFind {userAddress,
 *     tokenAddress, chainType}: the token's {symbol, imgUrl, nowPrice, decimals}, the whale's
 *     transfers of the token (its Transfer logs, read from the chain by the wallet's
 *     getAccountTransaction), and its swaps (direction 1 buy, 2 sell, with the buy and sell totals)
 *     and liquidity changes (1 add, 2 remove): the Swap, Mint and Burn logs of the token's pairs on
 *     the chain whose transaction the whale sent, newest first, valued at the seed's price; each
 *     row's chainScanUrl is its transaction's explorer page.</li>
 * </ul>
 */
final class TradingEndpoints {

    static final int NOT_FOUND = 40004;
    private static final String SWAP = Hash.sha3String("Swap(address,uint256,uint256,uint256,uint256,address)"),
            MINT = Hash.sha3String("Mint(address,uint256,uint256)");

    private final BackendState state;
    private final JsonObject seed;
    private final Map<String, JsonObject> pairs = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
    private final List<JsonObject> whales = new ArrayList<>();
    private int nextWhaleId = 1;
    private Map<String, Endpoint> endpoints;

    TradingEndpoints(BackendState state, String origin) {
        this.state = state;
        seed = SeedData.load("trading-seed.json", origin);
        for (JsonElement pair : seed.getAsJsonArray("pairs")) {
            pairs.put(key(pair.getAsJsonObject().get("pairAddress").getAsString()), pair.getAsJsonObject());
        }
    }

    void register(Map<String, Endpoint> endpoints) {
        this.endpoints = endpoints;
        endpoints.put("getPairs", r -> ApiResult.ok(pairBean(list(r.integer("chainType", 0)), r)));
        endpoints.put("initPairs", r -> ApiResult.ok(initPairs()));
        endpoints.put("getSearch", this::getSearch);
        endpoints.put("getSearchPair", this::getSearchPair);
        endpoints.put("getKline", this::getKline);
        endpoints.put("multifunctional", this::multifunctional);
        endpoints.put("tokenUrl", this::tokenUrl);
        endpoints.put("getHolders", this::getHolders);
        endpoints.put("liquidityList", r -> ApiResult.ok(seeded("liquidity", r.string("pairAddress", ""))));
        endpoints.put("token/security", this::security);
        endpoints.put("groupPairList", r -> ApiResult.ok(groupList(r, r.integer("groupNumber", -1))));
        endpoints.put("groupCreate", this::groupCreate);
        endpoints.put("groupEdit", this::groupEdit);
        endpoints.put("groupDelete", this::groupDelete);
        endpoints.put("groupPairAdd", this::groupPairAdd);
        endpoints.put("groupPairDelete", this::groupPairDelete);
        endpoints.put("whaleList", this::whaleList);
        endpoints.put("addWhaleList", this::addWhale);
        endpoints.put("deleteWhaleList", this::deleteWhale);
        endpoints.put("whaleFind", this::whaleFind);
    }

    private static String key(String address) {
        return address.toLowerCase(Locale.ROOT);
    }

    private synchronized List<JsonObject> list(int chainType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pair : pairs.values()) {
            if (chainType == 0 || pair.get("chainType").getAsInt() == chainType) out.add(pair.deepCopy());
        }
        return out;
    }

    private static JsonObject pairBean(List<JsonObject> items, ApiRequest r) {
        int size = Math.max(1, r.integer("pageSize", 20)), from = (Math.max(1, r.integer("pageId", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) page.add(items.get(i));
        JsonObject bean = new JsonObject();
        bean.add("items", page);
        bean.addProperty("adTotal", 0);
        bean.addProperty("type", r.integer("type", 0));
        return bean;
    }

    /** The home lists (main, new, top, gainers, ...): every pair in each, as the seed has no ranks. */
    private JsonObject initPairs() {
        JsonObject init = new JsonObject();
        JsonArray all = new JsonArray();
        list(0).forEach(all::add);
        for (String name : new String[]{"day", "down", "main", "new", "top", "totalLiquidity", "up"}) {
            JsonObject bean = new JsonObject();
            bean.add("items", all.deepCopy());
            init.add(name + "PairSearchResult", bean);
        }
        return init;
    }

    /** Matches the words in the symbols, the token name and the pair and token addresses. */
    private ApiResult getSearch(ApiRequest r) {
        String word = r.string("world", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject pair : list(0)) {
            for (String field : new String[]{"token0Symbol", "token1Symbol", "tokenName", "pairAddress", "token0", "token1"}) {
                if (!word.isEmpty() && pair.get(field).getAsString().toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(pair);
                    break;
                }
            }
        }
        JsonObject page = pairBean(found, r);
        return page.getAsJsonArray("items").size() == 0 ? ApiResult.fail(NOT_FOUND, "not data") : ApiResult.ok(page);
    }

    private ApiResult getSearchPair(ApiRequest r) {
        List<JsonObject> found = new ArrayList<>();
        JsonElement wanted = r.body().get("pairAddress");
        if (wanted != null && wanted.isJsonArray()) {
            for (JsonElement address : wanted.getAsJsonArray()) {
                JsonObject pair = pair(address.getAsString());
                if (pair != null) found.add(pair);
            }
        }
        return ApiResult.ok(pairBean(found, r));
    }

    private synchronized JsonObject pair(String address) {
        JsonObject pair = pairs.get(key(address));
        return pair == null ? null : pair.deepCopy();
    }

    private JsonArray seeded(String section, String address) {
        JsonElement list = seed.getAsJsonObject(section).get(key(address));
        if (list == null) list = seed.getAsJsonObject(section).get(address);
        return list == null ? new JsonArray() : list.getAsJsonArray().deepCopy();
    }

    /**
     * The seed's candles merged per time frame of the K-line type (11 1m, 1 5m, 2 15m, 3 30m, 4 1h,
     * 5 2h, 12 4h, 6 6h, 7 12h, 8 1d, 9 3d, 10 1w), frames counted from the first candle: open of
     * the first, close of the last, high and low over them, deals summed; those still open at
     * startTime and later.
     */
    private JsonArray candles(String pairAddress, int type, long startTime) {
        long frame = 60L * new int[]{0, 5, 15, 30, 60, 120, 360, 720, 1440, 4320, 10080, 1, 240}[type], first = 0;
        JsonArray out = new JsonArray();
        JsonObject last = null;
        for (JsonElement element : seeded("candles", pairAddress)) {
            JsonObject candle = element.getAsJsonObject();
            long time = candle.get("timeSlot").getAsLong();
            if (last == null) first = time;
            if (last != null && (time - first) / frame == (last.get("timeSlot").getAsLong() - first) / frame) {
                last.add("close", candle.get("close"));
                if (candle.get("high").getAsBigDecimal().compareTo(last.get("high").getAsBigDecimal()) > 0) last.add("high", candle.get("high"));
                if (candle.get("low").getAsBigDecimal().compareTo(last.get("low").getAsBigDecimal()) < 0) last.add("low", candle.get("low"));
                last.addProperty("deal", last.get("deal").getAsBigDecimal().add(candle.get("deal").getAsBigDecimal()));
            } else {
                last = candle;
                out.add(candle);
            }
        }
        out.asList().removeIf(candle -> candle.getAsJsonObject().get("timeSlot").getAsLong() + frame <= startTime);
        return out;
    }

    private ApiResult getKline(ApiRequest r) {
        return ApiResult.ok(candles(r.string("pairAddress", ""), r.integer("type", 1), 0))
                .with("type", new JsonPrimitive(r.integer("type", 1)))
                .with("checkTime", new JsonPrimitive(System.currentTimeMillis() / 1000));
    }

    private ApiResult multifunctional(ApiRequest r) {
        String address = r.string("pairAddress", "");
        JsonObject pair = pair(address);
        if (pair == null) return ApiResult.fail(NOT_FOUND, "no such pair");
        long start = Long.parseLong(r.string("startTime", "0"));
        JsonArray line = candles(address, r.integer("type", 1), start), all = candles(address, 1, 0);
        JsonObject last = all.size() == 0 ? new JsonObject() : all.get(all.size() - 1).getAsJsonObject();
        BigDecimal volume = BigDecimal.ZERO;
        for (JsonElement candle : all) volume = volume.add(candle.getAsJsonObject().get("deal").getAsBigDecimal());
        JsonArray trades = seeded("trades", address);
        JsonObject day = last.deepCopy();
        day.add("price", pair.get("totalLiquidity"));
        day.add("nowPrice", pair.get("price"));
        day.add("increase", pair.get("range"));
        day.add("totalLiquidity", pair.get("totalLiquidity"));
        day.addProperty("holders", pair.get("holders").getAsString());
        day.addProperty("volume", volume.toPlainString());
        day.addProperty("tradingAddress", String.valueOf(trades.size()));
        day.addProperty("brushingRate", "0");
        JsonObject poll = new JsonObject();
        poll.addProperty("count0", "0");
        poll.addProperty("count1", "0");
        JsonObject kline = new JsonObject();
        kline.add("line", line);
        kline.addProperty("type", r.integer("type", 1));
        kline.addProperty("checkTime", start == 0 ? 0 : System.currentTimeMillis() / 1000);
        kline.add("dayLine", day);
        kline.add("lineTransaction", trades);
        kline.add("poll", poll);
        kline.addProperty("isCollect", collected(r.string("accountAddress", ""), address));
        return ApiResult.ok(kline);
    }

    private synchronized ApiResult tokenUrl(ApiRequest r) {
        JsonObject pair = pairs.get(key(r.string("pairAddress", "")));
        if (pair != null && r.has("holders")) pair.addProperty("holders", r.integer("holders", 0));
        return ApiResult.ok(new JsonObject());
    }

    private ApiResult getHolders(ApiRequest r) {
        String token = r.string("tokenAddress", "");
        JsonObject bean = new JsonObject();
        bean.add("holdings", seeded("holders", token));
        for (JsonObject pair : list(0)) {
            boolean token0 = pair.get("gold").getAsInt() == 1;
            if (pair.get(token0 ? "token0" : "token1").getAsString().equalsIgnoreCase(token)) {
                bean.add("decimals", pair.get(token0 ? "d0" : "d1"));
                bean.add("nowPrice", pair.get("price"));
                break;
            }
        }
        return ApiResult.ok(bean);
    }

    private ApiResult security(ApiRequest r) {
        JsonElement findings = seed.getAsJsonObject("security").get(key(r.string("tokenAddress", "")));
        return findings == null ? ApiResult.fail(NOT_FOUND, "no findings") : ApiResult.ok(findings.deepCopy());
    }

    // ---- favourites groups ----

    private List<JsonObject> groupsOf(String account) {
        return groups.computeIfAbsent(key(account), a -> {
            List<JsonObject> list = new ArrayList<>();
            list.add(group(account, 1, "自选"));
            return list;
        });
    }

    private static JsonObject group(String account, int number, String name) {
        JsonObject group = new JsonObject();
        group.addProperty("groupNumber", number);
        group.addProperty("groupName", name);
        group.addProperty("accountAddress", account);
        group.add("pairs", new JsonArray());
        return group;
    }

    /** Every group of the address, or only the numbered one when a number from 1 is asked for. */
    private synchronized JsonObject groupList(ApiRequest r, int number) {
        JsonArray groupings = new JsonArray();
        int total = 0;
        for (JsonObject group : groupsOf(r.string("accountAddress", ""))) {
            JsonObject copy = group.deepCopy();
            JsonArray full = new JsonArray();
            for (JsonElement address : group.getAsJsonArray("pairs")) full.add(pairs.get(address.getAsString()).deepCopy());
            copy.add("pairs", full);
            total += full.size();
            if (number <= 0 || group.get("groupNumber").getAsInt() == number) groupings.add(copy);
        }
        JsonObject bean = new JsonObject();
        bean.add("groupings", groupings);
        bean.addProperty("total", total);
        return bean;
    }

    private JsonObject find(ApiRequest r) {
        int number = r.integer("groupNumber", -1);
        for (JsonObject group : groupsOf(r.string("accountAddress", ""))) {
            if (group.get("groupNumber").getAsInt() == number) return group;
        }
        return null;
    }

    private synchronized boolean collected(String account, String pairAddress) {
        for (JsonObject group : groupsOf(account)) {
            if (group.getAsJsonArray("pairs").contains(new JsonPrimitive(key(pairAddress)))) return true;
        }
        return false;
    }

    private synchronized ApiResult groupCreate(ApiRequest r) {
        String name = r.string("groupName", "").trim();
        if (name.isEmpty()) return ApiResult.fail(400, "groupName is empty");
        List<JsonObject> list = groupsOf(r.string("accountAddress", ""));
        int number = 0;
        for (JsonObject group : list) number = Math.max(number, group.get("groupNumber").getAsInt());
        list.add(group(r.string("accountAddress", ""), number + 1, name));
        return ApiResult.ok(groupList(r, -1));
    }

    private synchronized ApiResult groupEdit(ApiRequest r) {
        JsonObject group = find(r);
        if (group == null) return ApiResult.fail(NOT_FOUND, "no such group");
        group.addProperty("groupName", r.string("groupName", ""));
        return ApiResult.ok(groupList(r, -1));
    }

    private synchronized ApiResult groupDelete(ApiRequest r) {
        JsonObject group = find(r);
        if (group == null) return ApiResult.fail(NOT_FOUND, "no such group");
        groupsOf(r.string("accountAddress", "")).remove(group);
        return ApiResult.ok(groupList(r, -1));
    }

    private synchronized ApiResult groupPairAdd(ApiRequest r) {
        JsonObject group = find(r);
        String pair = key(r.string("pairAddress", ""));
        if (group == null || !pairs.containsKey(pair)) return ApiResult.fail(NOT_FOUND, "no such group or pair");
        if (!group.getAsJsonArray("pairs").contains(new JsonPrimitive(pair))) group.getAsJsonArray("pairs").add(pair);
        return ApiResult.ok(groupList(r, -1));
    }

    /** Takes the pair out of the given group, or out of every group when none is given. */
    private synchronized ApiResult groupPairDelete(ApiRequest r) {
        JsonPrimitive pair = new JsonPrimitive(key(r.string("pairAddress", "")));
        for (JsonObject group : groupsOf(r.string("accountAddress", ""))) {
            if (!r.has("groupNumber") || group == find(r)) group.getAsJsonArray("pairs").remove(pair);
        }
        return ApiResult.ok(groupList(r, -1));
    }

    // ---- whales ----

    private synchronized ApiResult whaleList(ApiRequest r) {
        JsonArray out = new JsonArray();
        for (JsonObject whale : whales) {
            if (whale.get("userAddress").getAsString().equalsIgnoreCase(r.string("userAddress", ""))) out.add(whale.deepCopy());
        }
        return ApiResult.ok(out);
    }

    private synchronized ApiResult addWhale(ApiRequest r) {
        String observe = r.string("observeAddress", ""), token = r.string("tokenAddress", "");
        if (!observe.matches("0x[0-9a-fA-F]{40}")) return ApiResult.fail(400, "bad observeAddress");
        JsonObject whale = tokenInfo(token);
        whale.addProperty("id", nextWhaleId++);
        whale.addProperty("userAddress", r.string("userAddress", ""));
        whale.addProperty("observeAddress", observe);
        whale.addProperty("tokenAddress", token);
        whale.addProperty("chainType", r.integer("chainType", 0));
        whale.addProperty("name", r.string("name", ""));
        whales.add(whale);
        JsonObject answer = new JsonObject();
        answer.add("id", whale.get("id"));
        return ApiResult.ok(answer);
    }

    private synchronized ApiResult deleteWhale(ApiRequest r) {
        int id = r.integer("id", -1);
        return whales.removeIf(w -> w.get("id").getAsInt() == id) ? ApiResult.ok(new JsonPrimitive("success"))
                : ApiResult.fail(NOT_FOUND, "no such whale");
    }

    /** WhaleBean's token fields, from the first pair trading the token. */
    private JsonObject tokenInfo(String token) {
        JsonObject info = new JsonObject();
        for (JsonObject pair : list(0)) {
            boolean token0 = pair.get("gold").getAsInt() == 1;
            if (pair.get(token0 ? "token0" : "token1").getAsString().equalsIgnoreCase(token)) {
                info.add("tokenSymbol", pair.get(token0 ? "token0Symbol" : "token1Symbol"));
                info.add("tokenName", pair.get("tokenName"));
                info.add("tokenIcon", pair.get("icon"));
                info.add("price", pair.get("price"));
                info.add("decimals", pair.get(token0 ? "d0" : "d1"));
                break;
            }
        }
        return info;
    }

    private ApiResult whaleFind(ApiRequest r) throws Exception {
        String token = r.string("tokenAddress", ""), whale = r.string("userAddress", "");
        JsonObject info = tokenInfo(token), ask = new JsonObject();
        if (info.size() == 0) return ApiResult.fail(NOT_FOUND, "unknown token");
        ask.addProperty("accountAddress", whale);
        ask.addProperty("tokenAddress", token);
        ask.addProperty("chainType", r.integer("chainType", 3));
        JsonArray transfers = new JsonArray();
        for (JsonElement element : endpoints.get("getAccountTransaction").handle(new ApiRequest("POST", ask, null, null, null, null)).data().getAsJsonArray()) {
            JsonObject record = element.getAsJsonObject(), transfer = new JsonObject();
            boolean in = record.get("payStatus").getAsInt() == 1;
            transfer.addProperty("amount", new BigDecimal(record.get("amount").getAsBigInteger(), info.get("decimals").getAsInt()).stripTrailingZeros().toPlainString());
            transfer.add("blockTime", record.get("time"));
            transfer.addProperty("direction", in ? 1 : 2);
            transfer.addProperty("fromAddress", in ? record.get("accountAddress").getAsString() : whale);
            transfer.addProperty("toAddress", in ? whale : record.get("accountAddress").getAsString());
            transfer.add("transactionHash", record.get("transactionHash"));
            transfer.addProperty("chainScanUrl", scanUrl(r.integer("chainType", 3), record.get("transactionHash").getAsString()));
            transfer.add("usdPrice", info.get("price"));
            transfers.add(transfer);
        }
        JsonObject bean = new JsonObject();
        bean.add("symbol", info.get("tokenSymbol"));
        bean.add("imgUrl", info.get("tokenIcon"));
        bean.add("nowPrice", info.get("price"));
        bean.add("decimals", info.get("decimals"));
        JsonArray swaps = new JsonArray(), liquidity = new JsonArray();
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        pairLogs(r.integer("chainType", 3), token, whale, info.get("price").getAsBigDecimal(), swaps, liquidity, totals);
        String[] names = {"buyTokenAmounts", "buyUsdAmounts", "sellTokenAmounts", "sellUsdAmounts"};
        for (int i = 0; i < 4; i++) bean.addProperty(names[i], totals[i].stripTrailingZeros().toPlainString());
        bean.add("whaleSwap", swaps);
        bean.add("whaleTransfer", transfers);
        bean.add("whaleLiquidity", liquidity);
        return ApiResult.ok(bean);
    }

    /** The chain's explorer page of the transaction: its chain list entry's "browser", the hash in place of "?". */
    private String scanUrl(int chainType, String hash) {
        return state.chain(chainType).get("browser").getAsString().replace("?", hash);
    }

    /** The Swap, Mint and Burn logs of the token's pairs whose transaction the whale sent, as swap and liquidity rows. */
    private void pairLogs(int chainType, String token, String whale, BigDecimal price, JsonArray swaps, JsonArray liquidity, BigDecimal[] totals) throws Exception {
        for (JsonObject pair : list(chainType)) {
            int gold = pair.get("gold").getAsInt() == 1 ? 0 : 1;
            if (!pair.get("token" + gold).getAsString().equalsIgnoreCase(token)) continue;
            // the chain orders a pair's tokens by address; flip maps the seed's order to the chain's
            int flip = key(pair.get("token0").getAsString()).compareTo(key(pair.get("token1").getAsString())) < 0 ? 0 : 1, t = gold ^ flip;
            EthFilter filter = new EthFilter(DefaultBlockParameterName.EARLIEST, DefaultBlockParameterName.LATEST, pair.get("pairAddress").getAsString());
            filter.addOptionalTopics(SWAP, MINT, Hash.sha3String("Burn(address,uint256,uint256,address)"));
            List<EthLog.LogResult> logs = state.node(chainType).ethGetLogs(filter).send().getLogs();
            for (int i = logs.size() - 1; i >= 0; i--) {
                Log log = (Log) logs.get(i).get();
                if (!whale.equalsIgnoreCase(state.mined(chainType, log.getTransactionHash()).tx().getFrom())) continue;
                String data = Numeric.cleanHexPrefix(log.getData());
                BigDecimal[] n = new BigDecimal[data.length() / 64];
                for (int k = 0; k < n.length; k++) n[k] = new BigDecimal(new BigInteger(data.substring(64 * k, 64 * k + 64), 16), pair.get("d" + (k % 2 ^ flip)).getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("blockTime", state.node(chainType).ethGetBlockByHash(log.getBlockHash(), false).send().getBlock().getTimestamp());
                row.add("pairAddress", pair.get("pairAddress"));
                row.addProperty("transactionHash", log.getTransactionHash());
                row.addProperty("chainScanUrl", scanUrl(chainType, log.getTransactionHash()));
                row.addProperty("fromAddress", whale);
                row.addProperty("chainType", chainType);
                row.addProperty("usdPrice", price.toPlainString());
                if (log.getTopics().get(0).equals(SWAP)) {
                    boolean buy = n[2 + t].signum() > 0;
                    BigDecimal amount = n[buy ? 2 + t : t].stripTrailingZeros();
                    row.addProperty("direction", buy ? 1 : 2);
                    row.addProperty("gold", 1);
                    row.addProperty("tokenAddress", token);
                    row.addProperty("tokenAmount", amount.toPlainString());
                    row.addProperty("volumeUSD", amount.multiply(price).toPlainString());
                    totals[buy ? 0 : 2] = totals[buy ? 0 : 2].add(amount);
                    totals[buy ? 1 : 3] = totals[buy ? 1 : 3].add(amount.multiply(price));
                    swaps.add(row);
                } else {
                    row.addProperty("direction", log.getTopics().get(0).equals(MINT) ? 1 : 2);
                    row.addProperty("amount0", n[flip]);
                    row.addProperty("amount1", n[1 ^ flip]);
                    for (int k = 0; k < 2; k++) {
                        row.add("token" + k, pair.get("token" + k));
                        row.add("symbol" + k, pair.get("token" + k + "Symbol"));
                    }
                    row.addProperty("value", n[t].multiply(price).multiply(BigDecimal.valueOf(2)));
                    liquidity.add(row);
                }
            }
        }
    }
}
