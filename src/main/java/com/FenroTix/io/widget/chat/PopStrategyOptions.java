/*
 * Bottom popup of controls for a strategy: user config, start, pause, stop and cancel. The status
 * string passed in decides which controls onCreate shows, with null treated as STOPPED. Every
 * control then calls its listener method and dismisses the popup.
 */
package com.FenroTix.io.widget.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 策略选项弹窗
 */
public class PopStrategyOptions extends BottomPopupView {

    @BindView(R.id.tv_user_config)
    TextView tvUserConfig;
    @BindView(R.id.tv_start_strategy)
    TextView tvStartStrategy;
    @BindView(R.id.tv_pause_strategy)
    TextView tvPauseStrategy;
    @BindView(R.id.tv_stop_strategy)
    TextView tvStopStrategy;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private OnOptionClickListener listener;
    /**
     * Never null after construction; any value other than STOPPED counts as active.
     */
    private String strategyStatus;

    public interface OnOptionClickListener {
        void onUserConfigClick();
        void onStartStrategyClick();
        void onPauseStrategyClick();
        void onStopStrategyClick();
    }

    public PopStrategyOptions(Context context, String strategyStatus, OnOptionClickListener listener) {
        super(context);
        // A null status becomes STOPPED, so a missing status offers only the start control.
        this.strategyStatus = strategyStatus != null ? strategyStatus : "STOPPED";
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        
        // 根据策略状态显示/隐藏按钮
        boolean isStopping = "GRACEFUL_STOPPING".equals(strategyStatus);
        // Example: STOPPED shows only start. GRACEFUL_STOPPING shows pause and a disabled stop.
        // Any other string shows both pause and stop, enabled.
        if ("STOPPED".equals(strategyStatus)) {
            // 已停止：只显示"开始策略"
            tvStartStrategy.setVisibility(View.VISIBLE);
            tvPauseStrategy.setVisibility(View.GONE);
            tvStopStrategy.setVisibility(View.GONE);
        } else {
            // 运行中/暂停：显示"暂停策略"和"停止策略"
            tvStartStrategy.setVisibility(View.GONE);
            tvPauseStrategy.setVisibility(View.VISIBLE);
            tvStopStrategy.setVisibility(View.VISIBLE);
            if(tvStopStrategy !=null){
                // A disabled view ignores clicks, so the stop listener set below never fires while
                // the strategy is gracefully stopping.
                tvStopStrategy.setEnabled(!isStopping);
            }
        }

        // 策略用户配置
        if (tvUserConfig != null) {
            tvUserConfig.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserConfigClick();
                }
                // The popup closes after the callback whether or not a listener was given.
                dismiss();
            });
        }

        // 开始策略
        if (tvStartStrategy != null) {
            tvStartStrategy.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStartStrategyClick();
                }
                dismiss();
            });
        }

        // 暂停策略
        if (tvPauseStrategy != null) {
            tvPauseStrategy.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPauseStrategyClick();
                }
                dismiss();
            });
        }

        // 停止策略
        if (tvStopStrategy != null) {
            tvStopStrategy.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStopStrategyClick();
                }
                dismiss();
            });
        }

        // Cancel dismisses the popup without informing the listener.
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_strategy_options_bottom;
    }
}
