/*
 * Shows a bottom popup whose buttons close it, open the liquidity screen or hand control back to
 * the caller. Views are bound when the popup is created. The add button first stores a fixed JSON
 * string through SpUtil.setTransferBean and then starts LiquidityActivity, while the learn button
 * calls the optional Callback. Every handled click ends by dismissing the popup.
 */
package com.FenroTix.io.widget.transfer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.LiquidityActivity;
import com.FenroTix.io.utils.SpUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class PopVipLPConfirm extends BottomPopupView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_img1)
    ImageView mIvImg1;
    @BindView(R.id.rl_img)
    RelativeLayout mRlImg;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_to_learn)
    TextView mTvToLearn;
    @BindView(R.id.tv_to_add)
    TextView mTvToAdd;

    /**
     * Optional; if it is never set, the learn button only dismisses the popup.
     */
    private Callback callback;
    /**
     * Fixed JSON text passed unchanged to SpUtil.setTransferBean when the add button is pressed.
     */
    private String pairData = "{\"ad\":0,\"auth\":1,\"avgHolders\":null,\"buy\":\"1\",\"buyTax\":0.0,\"chainType\":3,\"count\":null,\"count0\":\"1,322,010\",\"count1\":\"420\",\"createTime\":null,\"d0\":18,\"d1\":18,\"decimals\":18,\"dexType\":1,\"dexUrl\":\"https://pancakeswap.finance/\",\"factoryAddress\":\"0xcA143Ce32Fe78f1f7019d7d551a6402fC5350c73\",\"gb\":0,\"github\":null,\"gold\":1,\"gs\":0,\"holders\":3574,\"icon\":\"https://cdn.example/a6490fb0-2ba5-4e02-95d5-d697eb5b2b2d.png\",\"max\":null,\"min\":null,\"newCount\":\"8\",\"official\":\"https://official.example/\",\"pairAddress\":\"0x52a41a28652421b7ffcce77d88da8fb9f16fefc8\",\"price\":\"0.1049\",\"range\":\"0.45\",\"reddit\":null,\"router\":\"0x10ED43C718714eb63d5aA57B78B54704E256024E\",\"sellTax\":0.0,\"status\":2,\"telegram\":\"https://t.me/example_channel\",\"token0\":\"0x43f10fb99dbb8a80d1394cf452f255d4814e6495\",\"token0Symbol\":\"MSG\",\"token1\":\"0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c\",\"token1Symbol\":\"BNB\",\"tokenName\":\"MsgSender\",\"totalLiquidity\":\"276,838\",\"totalSupply\":\"11000000000000000000000000\",\"twitter\":\"https://twitter.com/example_account\",\"upDownStatus\":true}";

    public PopVipLPConfirm(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // Binding has to come before initView and before any click, because the annotated fields
        // stay null until then.
        ButterKnife.bind(this);
        super.onCreate();
        initView();
    }

    private void initView() {
    }

    @OnClick({R.id.iv_close, R.id.tv_to_add, R.id.tv_to_learn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_to_add:
                SpUtil.setTransferBean(pairData);
                // mTvTitle is used only to obtain a Context for starting the activity.
                LiquidityActivity.start(mTvTitle.getContext());
                dismiss();
                break;
            case R.id.tv_to_learn:
                // The null check lets callers show the popup without registering a Callback.
                if (null != callback) {
                    callback.back();
                }
                dismiss();
                break;
        }
    }

    /**
     * The callback is read only at click time, so it can be set before or after the popup is
     * shown.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain every id bound on the fields above, or binding throws.
        return R.layout.pop_lp_confirm;
    }

    public interface Callback {
        void back();
    }
}
