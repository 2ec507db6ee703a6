/*
 * Centered popup with a content text view and a close icon. ButterKnife wires the close click to
 * onViewClicked, which reports to an optional Callback.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopChainTip extends CenterPopupView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    public PopChainTip(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
    }


    /**
     * Reports success and dismisses only when a callback is set; with none, tapping close leaves
     * the popup open.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        if(callback != null){
            callback.success();
            dismiss();
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chain_tip;
    }

    private Callback callback;

    public interface Callback{
        void success();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
