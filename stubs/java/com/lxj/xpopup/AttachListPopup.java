/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * AttachListPopup (internal): the list of XPopup.Builder.asAttachList next to the builder's
 * atView, rows built by BottomListPopup.rows (with the optional icons on their left).
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

class AttachListPopup extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener listener;

    AttachListPopup(Context context, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    @Override
    protected View onCreateImplView() {
        return BottomListPopup.rows(this, null, data, iconIds, listener, 6f);
    }
}
