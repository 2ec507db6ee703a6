/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * BottomPopupView: a popup whose content (getImplLayoutId()) sits at the bottom of the screen,
 * full width unless its layout or getPopupWidth() says otherwise.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams fromContent) {
        FrameLayout.LayoutParams lp = copyParams(fromContent, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return lp;
    }
}
