/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * BottomListPopup (internal): the list of XPopup.Builder.asBottomList at the bottom of the
 * screen, built in code: an optional title and one TextView row per item in a ScrollView. A tap
 * on a row calls OnSelectListener.onSelect(position, text) and, with autoDismiss, dismisses the
 * popup. rows() also builds the rows of AttachListPopup.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

class BottomListPopup extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener listener;

    BottomListPopup(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected View onCreateImplView() {
        return rows(this, title, data, null, listener, 0f);
    }

    /** A scrollable column: the title if not empty, then one row per item. */
    static View rows(BasePopupView popup, CharSequence title, String[] data, int[] iconIds,
                     OnSelectListener listener, float cornerDp) {
        Context context = popup.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        boolean dark = popup.popupInfo.isDarkTheme;
        int textColor = dark ? Color.WHITE : 0xFF222222;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(context, title, dark ? 0xFFAAAAAA : 0xFF888888, dp);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            column.addView(titleView);
        }
        for (int i = 0; data != null && i < data.length; i++) {
            final int position = i;
            TextView row = row(context, data[i], textColor, dp);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding((int) (8 * dp));
            }
            row.setClickable(true);
            row.setOnClickListener(v -> {
                if (popup.popupInfo.autoDismiss) {
                    popup.dismiss();
                }
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            });
            column.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? 0xFF333333 : Color.WHITE);
        bg.setCornerRadius(cornerDp * dp);
        scroll.setBackground(bg);
        scroll.addView(column);
        return scroll;
    }

    private static TextView row(Context context, CharSequence text, int color, float dp) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int h = (int) (16 * dp);
        int v = (int) (12 * dp);
        row.setPadding(h, v, h, v);
        return row;
    }
}
