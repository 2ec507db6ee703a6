/*
 * Converts between pixels and density-independent (dp) or scale-independent (sp) units, rounding
 * to the nearest int. Each public overload picks a Resources object, either the system one when no
 * Context is given or the caller's, and passes it to a private worker that reads its
 * DisplayMetrics.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DpUtil {
    private DpUtil() {
    }

    /**
     * System Resources reflect the device display, not any app-level configuration, so pass a
     * Context when the two may differ.
     */
    public static int dp2px(float dp) {
        return dp2px(Resources.getSystem(), dp);
    }

    public static int dp2px(Context c, float dp) {
        return dp2px(c.getResources(), dp);
    }

    public static int px2dp(float px) {
        return px2dp(Resources.getSystem(), px);
    }

    public static int px2dp(Context c, float px) {
        return px2dp(c.getResources(), px);
    }

    public static int sp2px(float sp) {
        return sp2px(Resources.getSystem(), sp);
    }

    public static int sp2px(Context c, float sp) {
        return sp2px(c.getResources(), sp);
    }

    public static int px2sp(float px) {
        return px2sp(Resources.getSystem(), px);
    }

    public static int px2sp(Context c, float px) {
        return px2sp(c.getResources(), px);
    }

    private static int dp2px(Resources res, float dp) {
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        return roundToInt(value);
    }

    private static int px2dp(Resources res, float px) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        // This is the inverse of dp2px: at density 2.0, 45px gives 22.5, which rounds to 23.
        float value = px / metrics.density;
        return roundToInt(value);
    }

    private static int sp2px(Resources res, float sp) {
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
        return roundToInt(value);
    }

    private static int px2sp(Resources res, float px) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        // scaledDensity includes the user's font scale, so px2sp and px2dp give different results
        // whenever that scale is not 1.
        float value = px / metrics.scaledDensity;
        return roundToInt(value);
    }

    /**
     * Rounds half away from zero: 2.5 becomes 3.0 and then 3, and -2.5 becomes -3.0 and then -3. A
     * bare (int) cast would truncate toward zero.
     */
    private static int roundToInt(float value) {
        return (int) (value >= 0 ? value + 0.5f : value - 0.5f);
    }
}
