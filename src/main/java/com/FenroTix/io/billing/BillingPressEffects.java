package com.FenroTix.io.billing;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

/**
 * Removes the visual press feedback (ripple, foreground, press animation) from billing rows and
 * buttons. Clicks themselves are not touched.
 */
public final class BillingPressEffects {

    private BillingPressEffects() {
    }

    /**
     * Null views are ignored. A ripple background is replaced by its first non-mask layer, or
     * removed when it has none; any other background is kept.
     */
    public static void disable(View view) {
        if (view == null) return;
        view.setStateListAnimator(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(null);
        }
        Drawable bg = view.getBackground();
        if (bg instanceof RippleDrawable) {
            RippleDrawable ripple = (RippleDrawable) bg;
            Drawable content = null;
            for (int i = 0; i < ripple.getNumberOfLayers(); i++) {
                if (ripple.getId(i) != android.R.id.mask) {
                    content = ripple.getDrawable(i);
                    break;
                }
            }
            view.setBackground(content);
        }
    }
}
