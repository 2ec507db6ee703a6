/*
 * Registers a status stub with SophixManager whose onLoad passes each report to every listener in
 * a static list. Listeners can be added or removed at any time through the static methods.
 */
package com.FenroTix.io.app;

import android.content.Context;

import com.taobao.sophix.PatchLoadStatusListener;
import com.taobao.sophix.SophixManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The manifest's Application: sets up the hot-fix SDK before anything else runs, then starts the
 * app itself (AppApplication). Every patch status the SDK reports is handed on to the listeners
 * registered here.
 */
public class SophixStubApplication extends AppApplication {

    public interface SimplePatchLoadListener {
        void onLoad(int mode, int code, String info, int handlePatchVersion);
    }

    /**
     * Copy-on-write, so onLoad can iterate while other threads add or remove listeners, without a
     * ConcurrentModificationException; each loop sees a snapshot.
     */
    private static final CopyOnWriteArrayList<SimplePatchLoadListener> listeners = new CopyOnWriteArrayList<>();

    public static void addPatchLoadListener(SimplePatchLoadListener listener) {
        // Null and already-registered listeners (by equals) are skipped, so each listener gets a
        // report only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removePatchLoadListener(SimplePatchLoadListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        // The fallback is used when the package-info lookup throws.
        String appVersion = "0.0.0";
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        // The setters configure the SDK before initialize() starts it, so they must stay ahead of
        // it in the chain.
        SophixManager.getInstance()
                .setAppVersion(appVersion)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        for (SimplePatchLoadListener listener : listeners) {
                            listener.onLoad(mode, code, info, handlePatchVersion);
                        }
                    }
                })
                .initialize();
    }
}
