// The DApp browser's injected web3 provider (DappBrowerActivity runs it, then DappUtils'
// init script builds trustwallet.ethereum / trustwallet.solana and the trustwallet.postMessage
// that hands a request to the app's "_tw_" bridge).
// A wallet request goes to the app as {id, name, object, network}; the app answers with
// window.<network>.sendResponse(id, result) and, for the accounts, window.<network>.setAddress(address).
// Other Ethereum calls go to the chain node's JSON-RPC (config.ethereum.rpcUrl).
window.trustwallet = (function () {
    var nextId = 1;

    function toHex(text) {
        if (/^0x[0-9a-fA-F]*$/.test(text)) {
            return text;
        }
        var bytes = new TextEncoder().encode(text);
        var hex = "0x";
        for (var i = 0; i < bytes.length; i++) {
            hex += (bytes[i] < 16 ? "0" : "") + bytes[i].toString(16);
        }
        return hex;
    }

    class BaseProvider {
        constructor(network) {
            this.network = network;
            this.address = null;
            this.callbacks = new Map();
            this.listeners = {};
            // The app answers on window.<network>.
            window[network] = this;
        }

        post(name, object) {
            var id = nextId++;
            return new Promise((resolve) => {
                this.callbacks.set(id, resolve);
                window.trustwallet.postMessage({id: id, name: name, object: object, network: this.network});
            });
        }

        sendResponse(id, result) {
            var resolve = this.callbacks.get(id);
            if (resolve) {
                this.callbacks.delete(id);
                resolve(result);
            }
        }

        setAddress(address) {
            this.address = address;
        }

        on(event, listener) {
            (this.listeners[event] = this.listeners[event] || []).push(listener);
            return this;
        }

        removeListener(event, listener) {
            this.listeners[event] = (this.listeners[event] || []).filter((l) => l !== listener);
            return this;
        }

        emit(event, value) {
            (this.listeners[event] || []).forEach((listener) => listener(value));
        }
    }

    // EIP-1193 Ethereum provider.
    class Provider extends BaseProvider {
        constructor(config) {
            super("ethereum");
            this.chainId = "0x" + Number(config.ethereum.chainId).toString(16);
            this.networkVersion = String(config.ethereum.chainId);
            this.rpcUrl = config.ethereum.rpcUrl;
            this.selectedAddress = null;
            this.isTrust = true;
            this.isMetaMask = true;
        }

        setAddress(address) {
            this.address = address.toLowerCase();
            this.selectedAddress = this.address;
            this.emit("accountsChanged", [this.address]);
        }

        request(args) {
            var params = args.params || [];
            switch (args.method) {
                case "eth_requestAccounts":
                    return this.post("requestAccounts", {});
                case "eth_accounts":
                    return Promise.resolve(this.address ? [this.address] : []);
                case "eth_coinbase":
                    return Promise.resolve(this.address);
                case "eth_chainId":
                    return Promise.resolve(this.chainId);
                case "net_version":
                    return Promise.resolve(this.networkVersion);
                case "personal_sign":
                    return this.post("signPersonalMessage", {data: toHex(params[0])});
                case "eth_sign":
                    return this.post("signMessage", {data: params[1]});
                case "eth_sendTransaction":
                    return this.post("signTransaction", params[0]);
                default:
                    return this.rpc(args.method, params);
            }
        }

        enable() {
            return this.request({method: "eth_requestAccounts"});
        }

        // The web3.js 0.x call form.
        sendAsync(payload, callback) {
            this.request(payload).then(
                (result) => callback(null, {jsonrpc: "2.0", id: payload.id, result: result}),
                (error) => callback(error));
        }

        rpc(method, params) {
            return fetch(this.rpcUrl, {
                method: "POST",
                headers: {"Content-Type": "application/json"},
                body: JSON.stringify({jsonrpc: "2.0", id: nextId++, method: method, params: params})
            }).then((response) => response.json()).then((json) => {
                if (json.error) {
                    throw new Error(json.error.message);
                }
                return json.result;
            });
        }
    }

    class SolanaProvider extends BaseProvider {
        constructor(config) {
            super("solana");
            this.cluster = config.solana.cluster;
        }

        connect() {
            return this.post("requestAccounts", {}).then((accounts) => ({publicKey: accounts[0]}));
        }

        // message: the bytes to sign (a Uint8Array); answers the signature as hex.
        signMessage(message) {
            var hex = "0x" + Array.from(message, (b) => (b < 16 ? "0" : "") + b.toString(16)).join("");
            return this.post("signMessage", {data: hex});
        }
    }

    return {Provider: Provider, SolanaProvider: SolanaProvider};
})();
