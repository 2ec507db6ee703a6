/*
 * Bottom popup where the user picks how long a ban lasts: 24 hours, permanent, or cancel.
 * ButterKnife binds the three labels when the popup is created. Each ban option then reports its
 * choice to the listener given at construction and closes the popup.
 */
package com.FenroTix.io.widget.chat;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 禁用时长选择弹窗
 */
public class PopBanDuration extends BottomPopupView {

    @BindView(R.id.tv_ban_24h)
    TextView tvBan24h;
    @BindView(R.id.tv_ban_permanent)
    TextView tvBanPermanent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private OnDurationSelectedListener listener;

    /**
     * Durations are given in hours, and null rather than zero means a permanent ban, so the
     * callback only ever receives 24 or null.
     */
    public interface OnDurationSelectedListener {
        /**
         * 禁用时长选择回调
         * @param durationHours null表示永久禁用，其他值表示禁用小时数
         */
        void onDurationSelected(Integer durationHours);
    }

    public PopBanDuration(Context context, OnDurationSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        
        if (tvBan24h != null) {
            tvBan24h.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDurationSelected(24); // 24小时
                }
                // The popup closes even when no listener was passed, so either ban option always
                // ends the dialog.
                dismiss();
            });
        }

        if (tvBanPermanent != null) {
            tvBanPermanent.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDurationSelected(null); // 永久禁用
                }
                dismiss();
            });
        }

        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ban_duration_bottom;
    }
}
