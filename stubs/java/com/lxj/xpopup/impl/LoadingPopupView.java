/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * LoadingPopupView: a centred spinner with an optional message under it on a dark rounded card,
 * built in code (XPopup.Builder.asLoading).
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final CharSequence title;

    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected View onCreateImplView() {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(10 * dp);
        card.setBackground(bg);
        card.addView(new ProgressBar(getContext()));
        if (!TextUtils.isEmpty(title)) {
            TextView text = new TextView(getContext());
            text.setText(title);
            text.setTextColor(Color.WHITE);
            text.setTextSize(14);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, (int) (12 * dp), 0, 0);
            card.addView(text);
        }
        return card;
    }
}
