/*
 * Keeps one process-wide list of open screens: callers add a screen with pushActivity and drop it
 * with popCurrentActivity, and popAllActivity finishes every screen still listed and then empties
 * the list.
 */
package com.FenroTix.io.manger;

import com.FenroTix.io.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens, so that all of them can be closed at once.
 */
public class ActivitiesManager {

    private static final ActivitiesManager instance = new ActivitiesManager();
    private final List<BaseActivity> activities = new ArrayList<>();

    public static ActivitiesManager getInstance() {
        return instance;
    }

    public void pushActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public void popCurrentActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    public void popAllActivity() {
        // Loops over a copy so that a finish() which leads to popCurrentActivity cannot change the
        // list while it is being walked.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
