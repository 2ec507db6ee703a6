/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * ConfirmPopup (internal): the centred dialog of XPopup.Builder.asConfirm, built in code: a title,
 * a message and a cancel / confirm button row. A button calls its listener and, with autoDismiss,
 * dismisses the popup.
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
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Builds the dialog card in code when first shown: an empty title or message is left out, and
 * empty button texts become the system's cancel and OK strings. Without a builder width the dialog
 * takes 80% of the screen width (1080 px gives 864). Both buttons have weight 1, so with
 * hideCancel the confirm button fills the row. A tap dismisses the dialog before calling the
 * listener.
 */
class ConfirmPopup extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;

    ConfirmPopup(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                 CharSequence confirmText, OnConfirmListener confirmListener,
                 OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.cancel) : cancelText;
        this.confirmText = TextUtils.isEmpty(confirmText) ? context.getString(android.R.string.ok) : confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    @Override
    protected int getPopupWidth() {
        int w = super.getPopupWidth();
        return w > 0 ? w : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected View onCreateImplView() {
        float dp = getResources().getDisplayMetrics().density;
        boolean dark = popupInfo.isDarkTheme;
        int textColor = dark ? Color.WHITE : 0xFF222222;
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * dp);
        card.setPadding(pad, pad, pad, (int) (8 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? 0xFF333333 : Color.WHITE);
        bg.setCornerRadius(10 * dp);
        card.setBackground(bg);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(textColor);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            card.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(getContext());
            contentView.setText(content);
            contentView.setTextColor(textColor);
            contentView.setTextSize(15);
            contentView.setGravity(Gravity.CENTER);
            contentView.setPadding(0, (int) (12 * dp), 0, 0);
            card.addView(contentView);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, (int) (12 * dp), 0, 0);
        if (!hideCancel) {
            TextView cancel = button(cancelText, dark ? 0xFFAAAAAA : 0xFF888888, dp);
            cancel.setOnClickListener(v -> {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView confirm = button(confirmText, 0xFF1E88E5, dp);
        confirm.setOnClickListener(v -> {
            if (popupInfo.autoDismiss) {
                dismiss();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        card.addView(buttons);
        return card;
    }

    private TextView button(CharSequence text, int color, float dp) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(16);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        b.setClickable(true);
        return b;
    }
}
