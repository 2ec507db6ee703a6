/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * FullScreenPopupView: a popup whose content (getImplLayoutId()) fills the whole screen.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams fromContent) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
