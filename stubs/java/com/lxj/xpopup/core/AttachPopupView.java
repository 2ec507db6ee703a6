/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * AttachPopupView: a popup whose content (getImplLayoutId()) is placed next to the builder's
 * atView: on the PopupPosition side, or below it (above when there is no room below) if none was
 * given; kept inside the screen. isCenterHorizontal centres it on atView when above or below.
 * Without an atView the content is centred.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams fromContent) {
        FrameLayout.LayoutParams lp = copyParams(fromContent, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = implView;
        View anchor = popupInfo.atView;
        if (content == null || anchor == null || !anchor.isAttachedToWindow()) {
            return;
        }
        int[] me = new int[2];
        int[] at = new int[2];
        getLocationInWindow(me);
        anchor.getLocationInWindow(at);
        int ax = at[0] - me[0];
        int ay = at[1] - me[1];
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x;
        int y;
        PopupPosition pos = popupInfo.popupPosition;
        if (pos == PopupPosition.Left || pos == PopupPosition.Right) {
            x = pos == PopupPosition.Left ? ax - w : ax + aw;
            y = ay;
        } else {
            x = popupInfo.isCenterHorizontal ? ax + (aw - w) / 2 : ax;
            boolean above = pos == PopupPosition.Top
                    || (pos == null && ay + ah + h > getHeight() && ay >= h);
            y = above ? ay - h : ay + ah;
        }
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        content.layout(x, y, x + w, y + h);
    }
}
