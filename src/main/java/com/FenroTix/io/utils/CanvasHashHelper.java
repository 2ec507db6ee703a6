/*
 * Loads a page named canvas-hash.html from the app's base URL into a supplied X5WebView and
 * returns, through a callback, whatever hash string that page reports over a JavaScript bridge.
 * loadCanvasHashTest stores the WebView and the callback in fields, turns JavaScript on, registers
 * a CanvasHashInterface under the name AndroidInterface, and starts the load. The page then calls
 * onCanvasHashCalculated, which moves to the main thread to call the stored callback and, if
 * auto-close was asked for, tear the WebView down. The bridge reads the shared fields when it is
 * called, so a later loadCanvasHashTest call replaces the callback and WebView that an earlier
 * page's result will reach.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.widget.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CanvasHashHelper {
    private static final String TAG = "CanvasHashHelper";
    private Context context;
    private X5WebView webView;
    private CanvasHashCallback callback;
    /**
     * Bridge calls arrive off the UI thread, so they are posted to the main looper; the callback
     * and the WebView teardown then run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CanvasHashCallback {
        void onHashReceived(String hash);
    }

    public CanvasHashHelper(Context context) {
        this.context = context;
    }

    public class CanvasHashInterface {
        private boolean autoCloseWebView;
        
        public CanvasHashInterface(boolean autoCloseWebView) {
            this.autoCloseWebView = autoCloseWebView;
        }
        
        @JavascriptInterface
        public void onCanvasHashCalculated(final String hash) {
            // A null or empty hash is only logged: the callback is not called and the WebView
            // stays open.
            if (!TextUtils.isEmpty(hash)) {
                Log.d(TAG, "Canvas hash received: " + hash);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onHashReceived(hash);
                        }
                        // 如果启用了自动关闭功能，销毁WebView
                        if (autoCloseWebView && webView != null) {
                            try {
                                webView.stopLoading();
                                webView.clearHistory();
                                webView.clearCache(true);
                                webView.loadUrl("about:blank");
                                webView.onPause();
                                webView.removeAllViews();
                                webView.destroyDrawingCache();
                                webView.pauseTimers();
                                webView.destroy();
                                // The field is cleared after destroy so that a second hash report
                                // skips the teardown instead of touching a destroyed view; the
                                // catch block clears it for the same reason.
                                webView = null;
                                Log.d(TAG, "WebView closed after receiving hash value");
                            } catch (Exception e) {
                                Log.e(TAG, "Error closing WebView: " + e.getMessage());
                                webView = null;
                            }
                        }
                    }
                });
            } else {
                Log.e(TAG, "Received empty hash value");
            }
        }
    }

    /**
     * Defaults to closing the WebView once the hash arrives.
     */
    public void loadCanvasHashTest(X5WebView webView, CanvasHashCallback callback) {
        loadCanvasHashTest(webView, callback, true);
    }
    
    public void loadCanvasHashTest(X5WebView webView, CanvasHashCallback callback, boolean autoCloseWebView) {
        // Both fields are set before the null check, so a null WebView still replaces the stored
        // callback, which then never fires for this call.
        this.webView = webView;
        this.callback = callback;

        if (webView == null) {
            Log.e(TAG, "WebView is null");
            return;
        }

        // 启用JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 添加JavaScript接口
        webView.addJavascriptInterface(new CanvasHashInterface(autoCloseWebView), "AndroidInterface");

        // 设置WebView客户端
        webView.setWebViewClient(new WebViewClient() {
            // This only logs; the hash itself arrives solely through the AndroidInterface bridge
            // registered above.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "Page finished loading: " + url);
            }
        });

        // 加载页面
        webView.loadUrl(URLConstant.BASE_URL + "canvas-hash.html");
    }
}
