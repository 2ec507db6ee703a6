/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * discover area (IDO projects, the discover lists, DApp search, community group balances) and a
 * local DApp page for the in-app DApp browser.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What only the real service would know comes from discover-seed.json. Shapes follow what the
 * callers parse:
 * <ul>
 * <li>getIdos {pageId, pageSize, type}: {items: IDoBean}; type 1 = still to start, 2 = started.</li>
 * <li>getIdoDetail {id}: IDOInfoBean, or code 40004 for an unknown id.</li>
 * <li>getTokens: PublicityListBean {banners, hotTokens, newTokens, allTokens,
 *     hotCommunityTokens}; searchDapp {world, pageId, pageSize}: {items: PublicityBean} whose
 *     title or URL holds the word.</li>
 * <li>getCurrentGroupBalance {page, pageSize}: {items: CommunityPointBean}.</li>
 * <li>{@link #PAGE}: the DApp page (dapp.html), which uses the browser's injected provider.</li>
 * </ul>
 */
final class DiscoverEndpoints {

    static final String PAGE = "/dapp/";

    private final JsonObject seed;
    private final List<JsonObject> idos = new ArrayList<>();

    DiscoverEndpoints(String origin) {
        seed = SeedData.load("discover-seed.json", origin);
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement ido : seed.getAsJsonArray("idos")) {
            JsonObject bean = ido.getAsJsonObject();
            bean.addProperty("startTime", now + bean.get("startIn").getAsLong());
            idos.add(bean);
        }
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("getIdos", this::getIdos);
        endpoints.put("getIdoDetail", this::getIdoDetail);
        endpoints.put("getTokens", r -> ApiResult.ok(seed.getAsJsonObject("tokens").deepCopy()));
        endpoints.put("searchDapp", this::searchDapp);
        endpoints.put("getCurrentGroupBalance", r -> ApiResult.ok(page(
                seed.getAsJsonArray("groupBalances"), r.integer("page", 1), r.integer("pageSize", 30))));
    }

    static byte[] page() {
        try (InputStream in = DiscoverEndpoints.class.getClassLoader().getResourceAsStream("dapp.html")) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ApiResult getIdos(ApiRequest r) {
        boolean started = r.integer("type", 1) == 2;
        long now = System.currentTimeMillis() / 1000;
        JsonArray items = new JsonArray();
        for (JsonObject ido : idos) {
            if (ido.get("startTime").getAsLong() <= now == started) items.add(ido.deepCopy());
        }
        return ApiResult.ok(page(items, r.integer("pageId", 1), r.integer("pageSize", 20)));
    }

    private ApiResult getIdoDetail(ApiRequest r) {
        int id = r.integer("id", 0);
        for (JsonObject ido : idos) {
            if (ido.get("id").getAsInt() == id) return ApiResult.ok(ido.deepCopy());
        }
        return ApiResult.fail(TradingEndpoints.NOT_FOUND, "no such IDO");
    }

    /** Every list of getTokens, each page once (by URL). */
    private ApiResult searchDapp(ApiRequest r) {
        String word = r.string("world", "").toLowerCase(Locale.ROOT);
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> list : seed.getAsJsonObject("tokens").entrySet()) {
            if (list.getKey().equals("banners")) continue;
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                JsonObject dapp = item.getAsJsonObject();
                String text = (dapp.get("title").getAsString() + " " + dapp.get("url").getAsString()).toLowerCase(Locale.ROOT);
                if (text.contains(word)) found.putIfAbsent(dapp.get("url").getAsString(), dapp.deepCopy());
            }
        }
        JsonArray items = new JsonArray();
        found.values().forEach(items::add);
        return ApiResult.ok(page(items, r.integer("pageId", 1), r.integer("pageSize", 20)));
    }

    private static JsonObject page(JsonArray all, int pageId, int pageSize) {
        int size = Math.max(1, pageSize), from = (Math.max(1, pageId) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) items.add(all.get(i).deepCopy());
        JsonObject bean = new JsonObject();
        bean.add("items", items);
        return bean;
    }
}
