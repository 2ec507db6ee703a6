/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * endpoints the app calls while it starts (ADActivity, MainActivity).
 */
package standin.backend;

import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Start-up endpoints. Each is a method taking the request; register() maps the endpoint names
 * (the part of the URL after /api/) to them. The answers follow what the callers parse:
 * <ul>
 * <li>getBanner {type}: list of BannerBean {bannerImageUrl, bannerUrl, direction, openScreenTimes,
 *     seizeScreenTimes}; type 6 = splash (ADActivity), 5 = free-tab ad (MainActivity.getADImg).</li>
 * <li>chainInfo {type: 1}: list of ChainInfoCallback (chainId as text, chainType int,
 *     mainAddresses = RPC nodes, dexList, multihopAddresses, ...).</li>
 * <li>videoFlag: an int, stored by the app as AD_SHOW_TAG; 2 = ads off.</li>
 * <li>getConfigs: list of ChainBean {type (text), name, value: list of DexRouterBean}; the first
 *     entry, type "0", is the app's "all chains" entry. Stored as LOCALE_CHAIN_LIST.</li>
 * <li>homeDefaults {chainType?}: list of DefaultTokenBean {chainType, address, decimals, imgUrl,
 *     symbol}.</li>
 * <li>getVersion {target}: VersionBean {appVersionName, requireUpdate}.</li>
 * </ul>
 */
final class StartupEndpoints {

    private final BackendState state;

    StartupEndpoints(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("getBanner", this::getBanner);
        endpoints.put("chainInfo", this::chainInfo);
        endpoints.put("videoFlag", this::videoFlag);
        endpoints.put("getConfigs", this::getConfigs);
        endpoints.put("homeDefaults", this::homeDefaults);
        endpoints.put("getVersion", this::getVersion);
    }

    /** A type with no banners answers an empty list, which the app treats as "no ad". */
    ApiResult getBanner(ApiRequest request) {
        return ApiResult.ok(state.banners(request.integer("type", -1)));
    }

    /** Type 1 (the only one the app sends; also assumed when absent) is the wallet's chain list. */
    ApiResult chainInfo(ApiRequest request) {
        int type = request.integer("type", 1);
        return ApiResult.ok(type == 1 ? state.chains() : new com.google.gson.JsonArray());
    }

    ApiResult videoFlag(ApiRequest request) {
        return ApiResult.ok(new JsonPrimitive(state.adShowFlag()));
    }

    ApiResult getConfigs(ApiRequest request) {
        return ApiResult.ok(state.configs());
    }

    /** The app sends no parameters; a chainType narrows the list to that chain. */
    ApiResult homeDefaults(ApiRequest request) {
        Integer chainType = request.has("chainType") ? request.integer("chainType", -1) : null;
        return ApiResult.ok(state.defaultTokens(chainType));
    }

    ApiResult getVersion(ApiRequest request) {
        return ApiResult.ok(state.version(request.string("target", null)));
    }
}
