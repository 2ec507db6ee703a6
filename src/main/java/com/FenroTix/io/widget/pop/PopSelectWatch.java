/*
 * A bottom popup that offers two destinations and reports the choice as a number. Tapping the
 * watch row reports 1 and tapping the web row reports 2, and each then dismisses. The close icon
 * only dismisses. When no callback is set, a tap on either row just closes the popup.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PopSelectWatch extends BottomPopupView {

    @BindView(R.id.tv_list_title)
    TextView mTvListTitle;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    @BindView(R.id.tv_whale)
    TextView mTvWhale;

    @BindView(R.id.tv_web)
    TextView mTvWeb;

    public PopSelectWatch(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding here also attaches the click listeners that route all three ids to onBindClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_close, R.id.rl_watch, R.id.rl_web})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_watch:
                // The callback is given the choice before dismiss, so it runs while the popup is
                // still showing.
                if(callback != null) {
                    callback.confirm(1);
                }
                dismiss();
                break;
            case R.id.rl_web:
                if(callback != null) {
                    callback.confirm(2);
                }
                dismiss();
                break;
        }
    }




    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_whale;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives 1 for the watch row and 2 for the web row; no other value is sent.
     */
    public interface Callback {
        void confirm(int i);
    }

}
