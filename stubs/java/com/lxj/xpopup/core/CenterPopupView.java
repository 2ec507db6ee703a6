/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * CenterPopupView: a popup whose content (getImplLayoutId()) sits in the middle of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams fromContent) {
        FrameLayout.LayoutParams lp = copyParams(fromContent, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }
}
