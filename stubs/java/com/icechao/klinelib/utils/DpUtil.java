/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: dp to
 * pixels.
 */
package com.icechao.klinelib.utils;

import android.content.Context;

public class DpUtil {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
