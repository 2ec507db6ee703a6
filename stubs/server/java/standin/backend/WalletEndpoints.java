/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * wallet endpoints (activity/wallet InputWalletActivity, InputObserveWalletActivity).
 */
package standin.backend;

import java.util.Map;

/**
 * walletObserve {walletAddress}: the app reports an imported or watched address; the stand-in
 * keeps it (BackendState.observedWallets). The app ignores the answer's data.
 */
final class WalletEndpoints {

    private final BackendState state;

    WalletEndpoints(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("walletObserve", this::walletObserve);
    }

    ApiResult walletObserve(ApiRequest request) {
        String address = request.string("walletAddress", "");
        if (address.isEmpty()) {
            return ApiResult.fail(400, "walletAddress is required");
        }
        state.observeWallet(address);
        return ApiResult.ok(null);
    }
}
