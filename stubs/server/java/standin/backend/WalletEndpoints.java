/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * wallet's endpoints (watched addresses, token list, prices, search, token details, transfer
 * history, use reports).
 * Token facts (name, icon, price, links, recommended) come from wallet-seed.json; what happened on
 * the chain (transfers, supply, holders) is read from the first node of that chain's entry in the
 * chain list, as the real service's indexer would.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.web3j.abi.EventEncoder;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Event;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameter;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.EthFilter;
import org.web3j.protocol.core.methods.response.EthBlock;
import org.web3j.protocol.core.methods.response.EthLog;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.protocol.core.methods.response.Transaction;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answers follow what the callers parse:
 * <ul>
 * <li>walletObserve {walletAddress} (InputWalletActivity, InputObserveWalletActivity): the app
 *     reports an imported or watched address; the stand-in keeps it (BackendState.observedWallets).</li>
 * <li>tokenPrice {tokenAddress: [address, "" for the main coin], chainType} (WalletFragment):
 *     list of TokenPriceBean {token, symbol, icon, price} of the known tokens.</li>
 * <li>walletSearch {conditions: [key], chainType, page, size} (SearchTokenActivity): list of
 *     TokenInfo {address, name, symbol, decimals, imgUrl, price} whose symbol or name contains the
 *     key or whose address is the key; sent with tokenAddress instead, it answers as tokenPrice.</li>
 * <li>recommends {pageId, pageSize, chainType}: {items: the recommended tokens as TokenInfo}.</li>
 * <li>getTokenInfo {chainType, token} (TokenMessageActivity): PairItemBean {symbol, tokenName,
 *     icon, decimals, official, telegram, twitter, introduction, totalSupply, holders}; the main
 *     coin is asked for by the chain's masterCoinAddress.</li>
 * <li>getAccountTransaction {accountAddress, tokenAddress (none for the main coin), type (0 all,
 *     1 in, 2 out, 3 failed), chainType, blockTime (ms, 0 for all)} (TokenInfoActivity): list of
 *     AccountTransaction {transactionHash, accountAddress (the other side), symbol, amount, time
 *     (s), status, payStatus (1 in, 2 out), logIndex, gasLimit, gasPrice, gasUse}, newest first.</li>
 * <li>useReport {type, wallet} (TokenTransferActivity): acknowledged.</li>
 * </ul>
 */
final class WalletEndpoints {

    private static final String TRANSFER_TOPIC = EventEncoder.encode(new Event("Transfer", Arrays.asList(
            new TypeReference<Address>(true) {}, new TypeReference<Address>(true) {}, new TypeReference<Uint256>() {})));
    private static final String TOTAL_SUPPLY = FunctionEncoder.encode(
            new Function("totalSupply", Collections.emptyList(), Collections.emptyList()));

    private final BackendState state;
    private final JsonArray tokens;

    WalletEndpoints(BackendState state, JsonObject seed) {
        this.state = state;
        this.tokens = seed.getAsJsonArray("tokens");
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("walletObserve", this::walletObserve);
        endpoints.put("tokenPrice", this::tokenPrice);
        endpoints.put("walletSearch", this::walletSearch);
        endpoints.put("recommends", this::recommends);
        endpoints.put("getTokenInfo", this::getTokenInfo);
        endpoints.put("getAccountTransaction", this::getAccountTransaction);
        endpoints.put("useReport", this::useReport);
    }

    ApiResult walletObserve(ApiRequest request) {
        String address = request.string("walletAddress", "");
        if (address.isEmpty()) {
            return ApiResult.fail(400, "walletAddress is required");
        }
        state.observeWallet(address);
        return ApiResult.ok(null);
    }

    ApiResult tokenPrice(ApiRequest request) {
        int chainType = request.integer("chainType", 3);
        JsonArray out = new JsonArray();
        JsonElement wanted = request.body().get("tokenAddress");
        for (JsonElement address : wanted != null && wanted.isJsonArray() ? wanted.getAsJsonArray() : new JsonArray()) {
            JsonObject token = token(chainType, address.getAsString());
            if (token != null) {
                JsonObject price = new JsonObject();
                price.addProperty("token", address.getAsString());
                price.addProperty("symbol", token.get("symbol").getAsString());
                price.addProperty("icon", token.get("icon").getAsString());
                price.addProperty("price", token.get("price").getAsString());
                out.add(price);
            }
        }
        return ApiResult.ok(out);
    }

    ApiResult walletSearch(ApiRequest request) {
        if (request.body().has("tokenAddress")) {
            return tokenPrice(request);
        }
        JsonElement conditions = request.body().get("conditions");
        String key = conditions != null && conditions.isJsonArray() && conditions.getAsJsonArray().size() > 0
                ? conditions.getAsJsonArray().get(0).getAsString().trim().toLowerCase() : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject token : contractTokens(request.integer("chainType", 3))) {
            if (!key.isEmpty() && (token.get("symbol").getAsString().toLowerCase().contains(key)
                    || token.get("name").getAsString().toLowerCase().contains(key)
                    || token.get("address").getAsString().equalsIgnoreCase(key))) {
                found.add(tokenInfo(token));
            }
        }
        return ApiResult.ok(page(found, request.integer("page", 1), request.integer("size", 20)));
    }

    ApiResult recommends(ApiRequest request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject token : contractTokens(request.integer("chainType", 3))) {
            if (token.has("recommended") && token.get("recommended").getAsBoolean()) {
                found.add(tokenInfo(token));
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", page(found, request.integer("pageId", 1), request.integer("pageSize", 20)));
        return ApiResult.ok(data);
    }

    ApiResult getTokenInfo(ApiRequest request) throws IOException {
        int chainType = request.integer("chainType", 3);
        String address = request.string("token", "");
        JsonObject token = token(chainType, address);
        if (token == null) {
            return ApiResult.fail(404, "unknown token");
        }
        JsonObject info = new JsonObject();
        info.addProperty("symbol", token.get("symbol").getAsString());
        info.addProperty("tokenName", token.get("name").getAsString());
        info.addProperty("icon", token.get("icon").getAsString());
        info.addProperty("decimals", token.get("decimals").getAsInt());
        for (String link : new String[]{"official", "telegram", "twitter", "introduction"}) {
            info.add(link, token.get(link));
        }
        if (!token.get("address").getAsString().isEmpty()) {
            Web3j node = state.node(chainType);
            String supply = node.ethCall(org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(
                    null, address, TOTAL_SUPPLY), DefaultBlockParameterName.LATEST).send().getValue();
            if (supply != null && supply.length() > 2) {
                info.addProperty("totalSupply", Numeric.toBigInt(supply).toString());
            }
            Map<String, BigInteger> balances = new HashMap<>();
            for (Log log : transferLogs(node, address)) {
                BigInteger value = Numeric.toBigInt(log.getData());
                balances.merge(topicAddress(log, 1), value.negate(), BigInteger::add);
                balances.merge(topicAddress(log, 2), value, BigInteger::add);
            }
            info.addProperty("holders", balances.values().stream().filter(b -> b.signum() > 0).count());
        }
        return ApiResult.ok(info);
    }

    ApiResult getAccountTransaction(ApiRequest request) throws IOException {
        int chainType = request.integer("chainType", 3);
        String account = request.string("accountAddress", "");
        String address = request.string("tokenAddress", "");
        int type = request.integer("type", 0);
        long after = Long.parseLong(request.string("blockTime", "0"));
        JsonObject token = token(chainType, address);
        Web3j node = state.node(chainType);
        List<JsonObject> records = new ArrayList<>();
        if (address.isEmpty()) {
            BigInteger last = node.ethBlockNumber().send().getBlockNumber();
            for (BigInteger n = BigInteger.ZERO; n.compareTo(last) <= 0; n = n.add(BigInteger.ONE)) {
                EthBlock.Block block = node.ethGetBlockByNumber(DefaultBlockParameter.valueOf(n), true).send().getBlock();
                for (EthBlock.TransactionResult<?> result : block.getTransactions()) {
                    Transaction tx = (Transaction) result.get();
                    if (tx.getValue().signum() > 0 && (account.equalsIgnoreCase(tx.getFrom()) || account.equalsIgnoreCase(tx.getTo()))) {
                        records.add(record(node, tx, block.getTimestamp(), account, tx.getFrom(), tx.getTo(), tx.getValue(), 0));
                    }
                }
            }
        } else {
            for (Log log : transferLogs(node, address)) {
                String from = topicAddress(log, 1);
                String to = topicAddress(log, 2);
                if (account.equalsIgnoreCase(from) || account.equalsIgnoreCase(to)) {
                    Transaction tx = node.ethGetTransactionByHash(log.getTransactionHash()).send().getTransaction().get();
                    BigInteger time = node.ethGetBlockByHash(log.getBlockHash(), false).send().getBlock().getTimestamp();
                    records.add(record(node, tx, time, account, from, to, Numeric.toBigInt(log.getData()), log.getLogIndex().intValue()));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i);
            record.addProperty("symbol", token == null ? "" : token.get("symbol").getAsString());
            boolean wanted = type == 0 || (type == 3 ? !record.get("status").getAsBoolean() : record.get("payStatus").getAsInt() == type);
            if (wanted && record.get("time").getAsLong() * 1000 >= after) {
                out.add(record);
            }
        }
        return ApiResult.ok(out);
    }

    /** The real service counts the use; nothing here reads it, so it is only acknowledged. */
    ApiResult useReport(ApiRequest request) {
        return ApiResult.ok(null);
    }

    // ---- the token list ----

    /** The seed's token of this chain at this address; "" or the chain's masterCoinAddress is its main coin. */
    private JsonObject token(int chainType, String address) {
        JsonObject chain = state.chain(chainType);
        String main = chain != null && chain.has("masterCoinAddress") ? chain.get("masterCoinAddress").getAsString() : "";
        String wanted = address == null || address.equalsIgnoreCase(main) ? "" : address;
        for (JsonElement element : tokens) {
            JsonObject token = element.getAsJsonObject();
            if (token.get("chainType").getAsInt() == chainType && token.get("address").getAsString().equalsIgnoreCase(wanted)) {
                return token;
            }
        }
        return null;
    }

    private List<JsonObject> contractTokens(int chainType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : tokens) {
            JsonObject token = element.getAsJsonObject();
            if (token.get("chainType").getAsInt() == chainType && !token.get("address").getAsString().isEmpty()) {
                list.add(token);
            }
        }
        return list;
    }

    private static JsonObject tokenInfo(JsonObject token) {
        JsonObject info = new JsonObject();
        info.addProperty("address", token.get("address").getAsString());
        info.addProperty("name", token.get("name").getAsString());
        info.addProperty("symbol", token.get("symbol").getAsString());
        info.addProperty("decimals", token.get("decimals").getAsString());
        info.addProperty("imgUrl", token.get("icon").getAsString());
        info.addProperty("price", token.get("price").getAsString());
        return info;
    }

    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < list.size() && i < page * size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    // ---- the chain ----

    private static List<Log> transferLogs(Web3j node, String token) throws IOException {
        EthFilter filter = new EthFilter(DefaultBlockParameterName.EARLIEST, DefaultBlockParameterName.LATEST, token);
        filter.addSingleTopic(TRANSFER_TOPIC);
        List<Log> logs = new ArrayList<>();
        for (EthLog.LogResult<?> result : node.ethGetLogs(filter).send().getLogs()) {
            logs.add((Log) result.get());
        }
        return logs;
    }

    /** Whether the transaction is a successful transfer of the token from one address to another on that chain. */
    boolean paid(int chainType, String token, String from, String to, String hash) throws IOException {
        BackendState.Mined mined = state.mined(chainType, hash);
        for (Log log : mined != null && mined.receipt().isStatusOK() ? mined.receipt().getLogs() : Collections.<Log>emptyList()) {
            if (log.getAddress().equalsIgnoreCase(token) && log.getTopics().size() == 3 && log.getTopics().get(0).equals(TRANSFER_TOPIC)
                    && topicAddress(log, 1).equalsIgnoreCase(from) && topicAddress(log, 2).equalsIgnoreCase(to)) {
                return true;
            }
        }
        return false;
    }

    private static String topicAddress(Log log, int index) {
        String topic = log.getTopics().get(index);
        return "0x" + topic.substring(topic.length() - 40);
    }

    private static JsonObject record(Web3j node, Transaction tx, BigInteger time, String account, String from, String to,
                                     BigInteger amount, int logIndex) throws IOException {
        TransactionReceipt receipt = node.ethGetTransactionReceipt(tx.getHash()).send().getTransactionReceipt().orElse(null);
        boolean out = account.equalsIgnoreCase(from);
        JsonObject record = new JsonObject();
        record.addProperty("transactionHash", tx.getHash());
        record.addProperty("accountAddress", out ? to : from);
        record.addProperty("amount", amount.toString());
        record.addProperty("time", time.longValue());
        record.addProperty("status", receipt != null && receipt.isStatusOK());
        record.addProperty("payStatus", out ? 2 : 1);
        record.addProperty("logIndex", logIndex);
        record.addProperty("gasLimit", tx.getGas().toString());
        record.addProperty("gasPrice", tx.getGasPrice().toString());
        if (receipt != null) {
            record.addProperty("gasUse", receipt.getGasUsed().toString());
        }
        return record;
    }
}
