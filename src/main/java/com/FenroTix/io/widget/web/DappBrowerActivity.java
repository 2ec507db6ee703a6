/*
 * Hosts a web page in a WebView and acts as its wallet: it injects provider scripts so the page
 * can talk to the app, takes the page's requests through a JavaScript bridge, and answers them
 * with the current wallet's address or with signatures. initView reads the URL, title and chain
 * settings, injects the scripts and loads the page, and postMessage then dispatches each request
 * by its name. Transactions go through a confirmation popup and are sent on a worker thread, and
 * message signatures wait for a confirm dialog. A gas price fetched in the background at start
 * reaches the popup through swapEntity.
 */
package com.FenroTix.io.widget.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.X5WebView;
import com.FenroTix.io.widget.pop.PopH5More;
import com.FenroTix.io.widget.transfer.PopTransferConfirm;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public class DappBrowerActivity extends BaseActivity {
    /**
     * Used only to label log lines.
     */
    private String TAG = "DappVrowerActivity";
    @BindView(R.id.custom_nav_bar)
    CustomNavBar customNavBar;
    @BindView(R.id.web_1)
    X5WebView webView;
    @BindView(R.id.pb_load_progress)
    ProgressBar pbLoadProgress;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private SwapEntity swapEntity;
    private PopTransferConfirm popTransferConfirm;

    /**
     * These defaults are replaced in initView by the intent's URL and the saved chain's id and RPC
     * address before any of them is used.
     */
    private String DAPP_URL = URLConstant.BASE_URL.replace("api/", "dapp/");
    private String title = "";
    private int CHAIN_ID=56;
    private String RPC_URL=SpUtil.getChainNet().getChainNet();

    /**
     * Opens the browser with the page to load and the bar title; a null or empty url leaves the
     * page blank, because initView stops before loading.
     */
    public static void start(Context context, String url,String name) {
        Intent starter = new Intent(context, DappBrowerActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", name);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dapp_brower;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The intent value replaces the default even when the extra is absent, and in that case
        // the early return below skips loading.
        DAPP_URL = getIntent().getStringExtra("url");
        ChainNetBean chainNet = SpUtil.getChainNet();
        CHAIN_ID=chainNet.getChainID();
        RPC_URL=chainNet.getChainNet();
        title = getIntent().getStringExtra("title");
        // Creates swapEntity here, when a wallet exists, so showBottomPop has an entity to hand to
        // the popup.
        initGas();
        // Both scripts are built once and reused on every page start below.
        String providerJs = DappUtils.loadProviderJs(getActivity());
        String initJs = DappUtils.loadInitJs(CHAIN_ID, RPC_URL);
        mCustomNavBar.setMidTitle(title);
        mCustomNavBar.setRightIcon(R.mipmap.icon_more);
        mCustomNavBar.setOnRightClickListener(view -> {
            PopH5More popH5More = new PopH5More(getActivity());

            popH5More.setClickCallback(new PopH5More.ClickCallback() {
                @Override
                public void onRefresh(View v) {
                    // Refresh and copy both close the menu after they act.
                    webView.reload();
                    popH5More.dismiss();
                }

                @Override
                public void onCopyUrl(View v) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", DAPP_URL);
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    showToast(getString(R.string.copy));
                    popH5More.dismiss();
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popH5More)
                    .show();

        });
        // Without a URL the menu still works, but the WebView is left unconfigured and empty.
        if(TextUtils.isEmpty(DAPP_URL)){
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Drops these names so that pages cannot reach objects a WebView may register under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebView.setWebContentsDebuggingEnabled(true);

        // Exposes this activity to the page as window._tw_; only methods marked
        // @JavascriptInterface, here postMessage, can be called from script.
        webView.addJavascriptInterface(this, "_tw_");

        // Injected once now, and again in onPageStarted, because each new document loses the
        // scripts of the one before.
        webView.evaluateJavascript(providerJs, null);
        webView.evaluateJavascript(initJs, null);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Order matters: the provider script defines the classes that the init script
                // instantiates.
                webView.evaluateJavascript(providerJs, null);
                webView.evaluateJavascript(initJs, null);
            }


            /**
             * 证书无效时取消加载
             *
             * @param view
             * @param sslErrorHandler
             * @param sslError
             */
            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(view, sslErrorHandler, sslError);
                // Any certificate error aborts the load, so a page with an invalid certificate is
                // never shown.
                sslErrorHandler.cancel();
            }
        };

        webView.setWebViewClient(webViewClient);
        webView.loadUrl(DAPP_URL);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * With no current wallet, swapEntity stays null. The gas lookup runs on the app's thread pool,
     * and any failure is swallowed, which leaves the gas price unset.
     */
    private void initGas() {
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }
        swapEntity = new SwapEntity();
        AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Web3jUtils web3jUtils = new Web3jUtils();
                    BigInteger gas = web3jUtils.getGas();
                    swapEntity.setGasPrice(gas.toString());
                    swapEntity.setType(7);
                } catch (Exception e) {

                }
            }
        });
    }

    private void onWebViewGoBack() {
        webView.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whenever the page has history, the key press goes to goBack and false is returned;
        // otherwise the activity handles the key as usual.
        if (webView.canGoBack()) {
            onWebViewGoBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * id and network are the request's own, so a later message cannot change where the hash goes.
     */
    private void showBottomPop(Transaction transaction, String id, String network) {
        // With no wallet, no popup appears and the page never gets a reply.
        ETHWallet current = WalletDaoUtils.getCurrent();
        if (current == null) {
            return;
        }
        popTransferConfirm = new PopTransferConfirm(getActivity(), swapEntity);
        popTransferConfirm.setCallback(new PopTransferConfirm.Callback() {
            @Override
            public void back(SwapEntity swapEntity) {
                // The transfer runs on the thread pool, off the popup's callback thread.
                AppApplication.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Web3jUtils web3jUtils = new Web3jUtils();
                        // The gas limit and price chosen in the popup override whatever the page
                        // sent.
                        transaction.setGasLimit(swapEntity.getGasLimit());
                        transaction.setGasPrice(swapEntity.getGasPrice());
                        Log.i(TAG, "time start: " + System.currentTimeMillis());
                        String s = web3jUtils.ethTransfer(transaction, current);
                        // An empty hash sends nothing back, so the page's request stays
                        // unanswered.
                        if (!TextUtils.isEmpty(s)) {
                            Log.i(TAG, "time hash: " + System.currentTimeMillis());
                            Log.i(TAG, "run: " + s);
                            // Any network other than "ethereum" is answered through the solana
                            // provider.
                            if (network.equals("ethereum")) {
                                DappUtils.sendResult(webView, "ethereum",
                                        s,
                                        id.toString());
                            } else {
                                DappUtils.sendResult(webView, "solana",
                                        s, id.toString());

                            }
                            Log.i(TAG, "time end: " + System.currentTimeMillis());
                        }
                    }
                });
            }
        });
        new XPopup.Builder(getActivity())
                .asCustom(popTransferConfirm)
                .show();
    }

    /**
     * Shows what a page asks to sign, and signs (runs sign) only when the user confirms.
     */
    private void confirmSign(String message, Runnable sign) {
        // postMessage arrives on the bridge thread, so posting to the WebView builds the dialog on
        // the UI thread; if the user declines, nothing is signed or sent.
        webView.post(() -> new XPopup.Builder(getActivity())
                .asConfirm(getString(R.string.confirm), message, sign::run)
                .show());
    }

    @JavascriptInterface
    public void postMessage(String message) {
        JsonParser jsonParser = new JsonParser();

        // A message that is not a JSON object, or that lacks id, network, name or object, throws
        // in these lines and the request goes unanswered.
        JsonElement jsonObject = jsonParser.parse(message);
        String id = jsonObject.getAsJsonObject().get("id").getAsString();
        String network = jsonObject.getAsJsonObject().get("network").getAsString();
        String name = jsonObject.getAsJsonObject().get("name").getAsString();
        JsonElement object = jsonObject.getAsJsonObject().get("object");
        // Holds the whole object payload as JSON text, which signTransaction parses as a
        // Transaction.
        String gasToken = object.toString();
        // Without a wallet, or with a watch-only one, there is no key to answer with.
        if (WalletDaoUtils.getCurrent() == null || WalletDaoUtils.getCurrentIsObserve()) {
            return;
        }
        // The key is loaded once here and used by the personal and typed signing cases.
        Credentials credentials = Credentials.create(WalletDaoUtils.getCurrent().getPrivateKey());
        String address = "";
        switch (name) {
            case "requestAccounts":
                if (WalletDaoUtils.getCurrent() == null || WalletDaoUtils.getCurrentIsObserve()) {
                    break;
                }
                if (WalletDaoUtils.getCurrent() != null) {
                    address = WalletDaoUtils.getCurrent().getAddress();
                }
                // The address is set on the page's provider and also returned as a one-element
                // array; for example, id 5 on ethereum gives window.ethereum.sendResponse(5,
                // ["0x…"]).
                String setAddress = "window." + network + ".setAddress(\"" + address + "\");";
                String callback = "window." + network + ".sendResponse(" + id + ", " + "[\"" + address + "\"])";
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(callback, null);
                        webView.evaluateJavascript(setAddress, null);
                    }
                });
                break;
            case "signTransaction":
                showBottomPop(DappUtils.getTransactionData(gasToken), id, network);
                break;
            case "signPersonalMessage":
                // The request carries the message as hex bytes, and the dialog shows those bytes
                // decoded as UTF-8 text.
                byte[] personal = Numeric.hexStringToByteArray(object.getAsJsonObject().get("data").getAsString());
                confirmSign(new String(personal, StandardCharsets.UTF_8), () -> {
                    // signPrefixedMessage adds the Ethereum personal-message prefix and hashes
                    // before signing; the reply is r, then s, then v, joined into one 0x hex
                    // string.
                    Sign.SignatureData signature = Sign.signPrefixedMessage(personal, credentials.getEcKeyPair());
                    String s = Numeric.toHexString(signature.getR()) + Numeric.cleanHexPrefix(Numeric.toHexString(signature.getS())) + Numeric.cleanHexPrefix(Numeric.toHexString(signature.getV()));
                    DappUtils.sendResult(webView, "ethereum", s, id.toString());
                });
                break;
            case "signMessage":
                byte[] solanaRaw = DappUtils.extractMessage(jsonObject);
                // The dialog shows hex because these bytes need not be text.
                confirmSign(Numeric.toHexString(solanaRaw), () -> {
                    // Ethereum signs the bytes as given on secp256k1; every other network signs
                    // them on ed25519.
                    if (network.equals("ethereum")) {
                        String res1 = DappUtils.signEthereumMessage(solanaRaw, false);
                        //回调
                        DappUtils.sendResult(webView, "ethereum", res1, id.toString());
                    } else {
                        String res = DappUtils.signSolanaMessage(solanaRaw);
                        DappUtils.sendResult(webView, "solana", res, id.toString());
                    }
                });
                break;
            case "signTypedMessage":
                // The payload bytes are read as typed-data JSON and shown in full in the dialog.
                byte[] etherRaw = DappUtils.extractMessage(jsonObject);
                String typedData = new String(etherRaw, StandardCharsets.UTF_8);
                confirmSign(typedData, () -> {
                    SignTypeReback signTypeReback = new SignTypeReback();

                    signTypeReback.setAddress(WalletDaoUtils.getCurrent().getAddress());
                    String typedMessage = JsonUtils.jsonToObject(typedData, SignTypeReback.DataBean.class).getMessage();
                    signTypeReback.setData(JsonUtils.jsonToObject(typedData, SignTypeReback.DataBean.class));
                    // Signs the keccak hash of the message field re-encoded as JSON; the false
                    // flag stops signMessage from hashing a second time.
                    Sign.SignatureData sign = Sign.signMessage(Hash.sha3(JsonUtils.objectToJson(typedMessage).getBytes()), credentials.getEcKeyPair(),false);
                    String res3 = "0x" + Hex.byteArrayToHexString(sign.getR(), false)
                            + Hex.byteArrayToHexString(sign.getS(), false)
                            + Hex.byteArrayToHexString(sign.getV(), false);
                    signTypeReback.setSig(res3);
                    System.out.println("sign:" + JsonUtils.objectToJson(signTypeReback));
                    // The page receives a second signature, taken over this object's string form,
                    // not the signature stored in setSig.
                    DappUtils.sendResult(webView, "ethereum", DappUtils.signEthereumMessage(signTypeReback.toString().getBytes(), false), id.toString());
                });
                break;
            // These request names are accepted but never answered.
            case "ecRecover":
                break;
            case "watchAsset":
                break;
            case "addEthereumChain":
                break;
            case "":
                break;

        }
    }

}
