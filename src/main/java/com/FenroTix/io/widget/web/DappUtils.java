/*
 * Helpers for the in-app browser. They build the JavaScript that sets up the page's Ethereum and
 * Solana providers, pull signing input out of the JSON requests pages post back, sign it with the
 * current wallet's private key, and return results to the page. Requests carry their payload in an
 * object field; extractMessage and getTransactionData read it, the sign methods return hex, and
 * sendResult or sendResults call window.<network>.sendResponse on the WebView's thread.
 */
package com.FenroTix.io.widget.web;

import android.content.Context;
import android.util.Log;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.X5WebView;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.web3j.utils.Numeric;

import wallet.core.jni.Curve;
import wallet.core.jni.Hash;
import wallet.core.jni.PrivateKey;

/**
 * description: web公用
 */
public class DappUtils {
    /**
     * Request names as pages send them in the name field; the activity's switch matches the same
     * literals.
     */
    public static final String REQUESTACCOUNTS = "requestAccounts";
    public static final String SIGNTRANSACTION = "signTransaction";
    public static final String SIGNPERSONALMESSAGE = "signPersonalMessage";
    public static final String SIGNMESSAGE = "signMessage";
    public static final String SIGNTYPEDMESSAGE = "signTypedMessage";
    public static final String ECRECOVER = "ecRecover";
    public static final String WATCHASSET = "watchAsset";
    public static final String ADDETHEREUMCHAIN = "addEthereumChain";
    public static final String UNKNOWN = "";


    //loadInitJs
    public static String loadInitJs(int ethereumChainId, String ethereumRpcUrl) {
        // %1$s takes the chain id and %2$s the RPC address, so chain id 56 with address u yields
        // chainId: 56 and rpcUrl: "u". The script routes the provider's postMessage to
        // window._tw_, the bridge name the activity registers.
        String initJs =
                " (function() {\n" +
                        "            var config = {                \n" +
                        "                ethereum: {\n" +
                        "                    chainId: %1$s,\n" +
                        "                    rpcUrl: \"%2$s\"\n" +
                        "                },\n" +
                        "                solana: {\n" +
                        "                    cluster: \"mainnet-beta\",\n" +
                        "                },\n" +
                        "                isDebug: true\n" +
                        "            };\n" +
                        "            trustwallet.ethereum = new trustwallet.Provider(config);\n" +
                        "            trustwallet.solana = new trustwallet.SolanaProvider(config);\n" +
                        "            trustwallet.postMessage = (json) => {\n" +
                        "                window._tw_.postMessage(JSON.stringify(json));\n" +
                        "            }\n" +
                        "            window.ethereum = trustwallet.ethereum;\n" +
                        "        })();";
        return String.format(initJs, ethereumChainId, ethereumRpcUrl);
    }

    //loadProvider
    public static String loadProviderJs(Context context) {
        return loadFile(context, R.raw.trust_js);
    }

    /**
     * Reads the raw resource in one read sized by available(). If the resource cannot be opened,
     * the result is an empty string; other failures are only logged.
     */
    public static String loadFile(Context context, int id) {
        byte[] buffer = new byte[0];
        try (InputStream in = context.getResources().openRawResource(id)) {
            int size = in.available();
            buffer = new byte[size];
            int result = in.read(buffer);
            if (result < 1) {
                throw new IOException("Nothing is read.");
            }
        }catch (Exception e) {
            Log.e("READ_JS_TAG", "Ex", e);
        }
        return new String(buffer);
    }

    //提取data
    public static byte[] extractMessage(JsonElement from) {
        try{
            // Expects object.data as a hex string, with or without 0x; a missing field or wrong
            // shape gives null instead of an exception.
            return Numeric.hexStringToByteArray(from.getAsJsonObject().getAsJsonObject("object").get("data").getAsString());        }
        catch (Exception e) {
            return null;
        }
    }

    public static String extractRaw(JsonElement from) {
        try{
            // Returns raw as JSON text, so a string value keeps its quotes; any failure gives an
            // empty string.
            return from.getAsJsonObject().get("object").getAsJsonObject().get("raw").toString();
        }

        catch (Exception e) {
            return "";
        }
    }

    //结果回调
    public static void sendResult(X5WebView webView,String network, String value, String id) {
        // The value goes inside double quotes and the id without them, so network ethereum, id 3
        // and value 0xab give window.ethereum.sendResponse(3, "0xab"). Posting lets callers on
        // worker threads use this.
        final String call = String.format("window.%s.sendResponse(%s, \"%s\")", network, id, value);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(call, null);
            }
        });
    }

    //结果回调
    public static void sendResults(X5WebView webView, String network,ArrayList<String> values,Long id) {
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the values with commas into one quoted string, not a JS array: a and b give "a,b",
        // and an empty list gives "".
        for(int i = 0;i < values.size();i++) {
            stringBuffer.append(values.get(i));
            stringBuffer.append(i == values.size() - 1 ? "" : ",");
        }
        final String call = String.format("window.%s.sendResponse(%s, \"%s\")", network, id, stringBuffer.toString());
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(call, null);
            }
        });
    }

    public static String signEthereumMessage(byte[] data, Boolean shouldAddPrefix) {
        //区块链签名
        if(shouldAddPrefix){
            //添加前缀
            char[] PERSONAL_MESSAGE_PREFIX = ("\u0019Ethereum Signed Message:\n" + data.length).toCharArray();
            byte[] result = new byte[PERSONAL_MESSAGE_PREFIX.length + data.length];
            System.arraycopy(PERSONAL_MESSAGE_PREFIX, 0, result, 0, PERSONAL_MESSAGE_PREFIX.length);
            System.arraycopy(data, 0, result, PERSONAL_MESSAGE_PREFIX.length, data.length);

            //进行keccak256哈希运算
            data = Hash.keccak256(result);
        }

        //签名
        java.lang.String privateKey = WalletDaoUtils.getCurrent().getPrivateKey();
        // The key string is parsed as a number and left-padded to 32 bytes, then signed on
        // secp256k1; the signature holds r, s and a recovery byte at index 64.
        byte[] sign = new PrivateKey(Numeric.toBytesPadded(Numeric.toBigInt(privateKey), 32)).sign(data, Curve.SECP256K1);
        //返回结果
        sign[64] += 27;
        return Numeric.toHexString(sign);
    }

    public static String signSolanaMessage(byte[] data) {
        java.lang.String privateKey = WalletDaoUtils.getCurrent().getPrivateKey();

        // Uses the same key parsing as above but signs on ed25519, and the signature is returned
        // as 0x hex.
        byte[] sign = new PrivateKey(Numeric.toBytesPadded(Numeric.toBigInt(privateKey), 32)).sign(data, Curve.ED25519);
        return Numeric.toHexString(sign);
    }
    public static Transaction getTransactionData(String data) {
        // Maps the request's object JSON straight onto Transaction fields.
        return JsonUtils.jsonToObject(data, Transaction.class);
    }

}
