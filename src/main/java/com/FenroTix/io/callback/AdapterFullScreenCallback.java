/*
 * Matches each created activity's fully qualified class name against the registered set and adds
 * FLAG_FULLSCREEN to its window.
 */
package com.FenroTix.io.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the listed screens (ad SDK players) full screen, without the status bar.
 */
public class AdapterFullScreenCallback implements Application.ActivityLifecycleCallbacks {

    private final Set<String> adapterActivities = new HashSet<>();

    /**
     * Returns this so several names can be chained. A name added twice is kept once.
     */
    public AdapterFullScreenCallback addAdapterActivity(String className) {
        adapterActivities.add(className);
        return this;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The name must be the exact getClass().getName() value; subclasses and differently named
        // classes do not match.
        if (adapterActivities.contains(activity.getClass().getName())) {
            // Applied in onActivityCreated, so only activities created after the name is
            // registered are affected.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The remaining callbacks are empty and exist only because the interface requires them.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
