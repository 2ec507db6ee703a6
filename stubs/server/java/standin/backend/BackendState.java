/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * server's in-memory state, first filled from backend-seed.json.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.Transaction;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.protocol.http.HttpService;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All data the endpoints answer with lives here, guarded by this object's lock. Readers get deep
 * copies, so an answer being written can never see a half-made change, and tests can change the
 * state (setters below) while the server runs. New kinds of state (users, chat, ...) belong here
 * too, next to their seed section.
 */
public final class BackendState {

    /** The ads flag (SpUtil AD_SHOW_TAG): the app shows its ads for any value except this one. */
    public static final int ADS_OFF = 2;

    private final Map<String, JsonArray> bannersByType = new HashMap<>();
    private final Map<String, JsonObject> imageSpecs = new HashMap<>();
    private final Map<String, JsonObject> versionsByTarget = new HashMap<>();
    private JsonArray chains;
    private JsonArray configs;
    private JsonArray defaultTokens;
    private int adShowFlag;
    private final Users users = new Users();
    private final QuantState quant;
    private final BillingState billing = new BillingState();
    private final FreeState free;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> observedWallets = new LinkedHashSet<>();
    private final Map<String, Web3j> nodes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> vipRecords = new HashMap<>();

    BackendState(JsonObject seed, JsonObject quantSeed, JsonObject freeSeed) {
        quant = new QuantState(quantSeed);
        free = new FreeState(freeSeed, users, this);
        JsonObject banners = objectOrEmpty(seed, "banners");
        for (Map.Entry<String, JsonElement> entry : banners.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                bannersByType.put(entry.getKey(), entry.getValue().getAsJsonArray());
            }
        }
        JsonObject images = objectOrEmpty(seed, "images");
        objectOrEmpty(quantSeed, "images").entrySet().forEach(entry -> images.add(entry.getKey(), entry.getValue()));
        objectOrEmpty(freeSeed, "images").entrySet().forEach(entry -> images.add(entry.getKey(), entry.getValue()));
        for (Map.Entry<String, JsonElement> entry : images.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                imageSpecs.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
        JsonObject versions = objectOrEmpty(seed, "versions");
        for (Map.Entry<String, JsonElement> entry : versions.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                versionsByTarget.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
        chains = arrayOrEmpty(seed, "chains");
        configs = arrayOrEmpty(seed, "configs");
        defaultTokens = arrayOrEmpty(seed, "defaultTokens");
        adShowFlag = seed.has("videoFlag") ? seed.get("videoFlag").getAsInt() : ADS_OFF;
    }

    // ---- banners (getBanner): type 6 splash, 5 free-tab ad; other types as seeded ----

    /** The banners of one type; an empty list for a type with none. */
    public synchronized JsonArray banners(int type) {
        JsonArray list = bannersByType.get(String.valueOf(type));
        return list == null ? new JsonArray() : list.deepCopy();
    }


    // ---- chains (chainInfo) ----

    public synchronized JsonArray chains() {
        return chains.deepCopy();
    }

    public synchronized void setChains(JsonArray list) {
        chains = list == null ? new JsonArray() : list.deepCopy();
    }

    /** The chain of this type in the chain list; null when none. */
    synchronized JsonObject chain(int chainType) {
        for (JsonElement element : chains) {
            if (element.getAsJsonObject().get("chainType").getAsInt() == chainType) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The first node of the chain's node list. */
    Web3j node(int chainType) {
        JsonObject chain = chain(chainType);
        if (chain == null) {
            throw new IllegalArgumentException("unknown chain type " + chainType);
        }
        String url = chain.getAsJsonArray("mainAddresses").get(0).getAsString();
        return nodes.computeIfAbsent(url, u -> Web3j.build(new HttpService(u)));
    }

    /** A transaction the chain has mined, with its receipt. */
    record Mined(Transaction tx, TransactionReceipt receipt) {
    }

    /** The transaction of this hash on the chain with its receipt; null when the chain has mined none. */
    Mined mined(int chainType, String hash) throws IOException {
        Web3j node = node(chainType);
        TransactionReceipt receipt = node.ethGetTransactionReceipt(hash).send().getTransactionReceipt().orElse(null);
        return receipt == null ? null : new Mined(node.ethGetTransactionByHash(hash).send().getTransaction().get(), receipt);
    }

    // ---- chain filter list (getConfigs) ----

    public synchronized JsonArray configs() {
        return configs.deepCopy();
    }


    // ---- default tokens (homeDefaults) ----

    /** The default tokens of every chain (chainType null) or of one chain type. */
    public synchronized JsonArray defaultTokens(Integer chainType) {
        JsonArray out = new JsonArray();
        for (JsonElement token : defaultTokens) {
            if (chainType == null || (token.isJsonObject() && token.getAsJsonObject().has("chainType")
                    && token.getAsJsonObject().get("chainType").getAsInt() == chainType)) {
                out.add(token.deepCopy());
            }
        }
        return out;
    }

    public synchronized void setDefaultTokens(JsonArray list) {
        defaultTokens = list == null ? new JsonArray() : list.deepCopy();
    }

    // ---- ads flag (videoFlag) ----

    public synchronized int adShowFlag() {
        return adShowFlag;
    }

    public synchronized void setAdShowFlag(int flag) {
        adShowFlag = flag;
    }

    // ---- app version (getVersion), per "target"; "default" answers any other target ----

    public synchronized JsonObject version(String target) {
        JsonObject version = target == null ? null : versionsByTarget.get(target);
        if (version == null) {
            version = versionsByTarget.get("default");
        }
        return version == null ? new JsonObject() : version.deepCopy();
    }

    /**
     * appVersionName is compared by the app, as an integer, with its installed versionCode; a
     * larger number offers an upgrade (forced when requireUpdate is true).
     */
    public synchronized void setVersion(String target, String appVersionName, boolean requireUpdate) {
        setVersion(target, appVersionName, requireUpdate, null, null);
    }

    /** The same, with what changed (content) and where its package is downloaded (downloadUrl). */
    public synchronized void setVersion(String target, String appVersionName, boolean requireUpdate,
                                        String content, String downloadUrl) {
        JsonObject version = new JsonObject();
        version.addProperty("appVersionName", appVersionName);
        version.addProperty("requireUpdate", requireUpdate);
        version.addProperty("content", content);
        version.addProperty("downloadUrl", downloadUrl);
        versionsByTarget.put(target == null ? "default" : target, version);
    }

    // ---- users and logins; the quant strategies; billing; the free (FAN) accounts ----

    public Users users() {
        return users;
    }

    public QuantState quant() {
        return quant;
    }

    public BillingState billing() {
        return billing;
    }

    public FreeState free() {
        return free;
    }

    // ---- uploaded images (/static/upload/<n>.<ext>) ----

    /** Keeps an uploaded image; returns its name under /static/. */
    public synchronized String addUpload(byte[] bytes, String extension) {
        String name = "upload/" + (uploads.size() + 1) + "." + extension;
        uploads.put(name, bytes.clone());
        return name;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- wallet addresses the app reports (walletObserve), lower-cased ----

    public synchronized void observeWallet(String address) {
        observedWallets.add(address.toLowerCase());
    }

    public synchronized Set<String> observedWallets() {
        return new LinkedHashSet<>(observedWallets);
    }

    // ---- VIP records of plan orders (setVipRecord), by lower-cased address, newest first ----

    /** Keeps a record under its "address"; a test's own call makes a VIP without the checks of setVipRecord. */
    public synchronized void addVipRecord(JsonObject record) {
        JsonArray list = new JsonArray();
        list.add(record.deepCopy());
        list.addAll(vipRecords(record.get("address").getAsString()));
        vipRecords.put(record.get("address").getAsString().toLowerCase(), list);
    }

    public synchronized JsonArray vipRecords(String address) {
        return vipRecords.getOrDefault(address.toLowerCase(), new JsonArray()).deepCopy();
    }

    // ---- placeholder images (/static/<name>.png) ----

    synchronized JsonObject imageSpec(String name) {
        JsonObject spec = imageSpecs.get(name);
        return spec == null ? null : spec.deepCopy();
    }

    private static JsonObject objectOrEmpty(JsonObject seed, String key) {
        JsonElement value = seed.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arrayOrEmpty(JsonObject seed, String key) {
        JsonElement value = seed.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
