/*
 * Shows a bottom purchase-confirm popup for a membership, built from a count, a balance string, a
 * type and an address passed to the constructor. On creation it fills in the views and picks the
 * button label by comparing count with balance. The same comparison decides what the button does.
 * When count is larger, the popup stores a fixed JSON string, posts a sticky toIndex event and
 * opens MainActivity; otherwise it calls back with the type. showError lets the caller show or
 * hide a tip line.
 */
package com.FenroTix.io.widget.transfer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class PopVipMsgConfirm extends BottomPopupView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.Tv_msg)
    TextView mTvMsg;
    @BindView(R.id.Tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Compared with balance and shown as plain integer text.
     */
    private int count;
    /**
     * Must parse as a BigDecimal, because initView and the next click both call new
     * BigDecimal(balance), which throws NumberFormatException for non-numeric text and
     * NullPointerException for null.
     */
    private String balance;
    private Callback callback;
    /**
     * 1 selects the first membership label and any other value selects the second; it is also
     * passed back unchanged through Callback.back.
     */
    private int type;
    private String address;
    /**
     * Fixed JSON text handed unchanged to SpUtil.setTransferBean when the balance is too low.
     */
    private String pairData = "{\"ad\":0,\"auth\":1,\"avgHolders\":null,\"buy\":\"1\",\"buyTax\":0.0,\"chainType\":3,\"count\":null,\"count0\":\"1,322,010\",\"count1\":\"420\",\"createTime\":null,\"d0\":18,\"d1\":18,\"decimals\":18,\"dexType\":1,\"dexUrl\":\"https://pancakeswap.finance/\",\"factoryAddress\":\"0xcA143Ce32Fe78f1f7019d7d551a6402fC5350c73\",\"gb\":0,\"github\":null,\"gold\":1,\"gs\":0,\"holders\":3574,\"icon\":\"https://cdn.example/a6490fb0-2ba5-4e02-95d5-d697eb5b2b2d.png\",\"max\":null,\"min\":null,\"newCount\":\"8\",\"official\":\"https://official.example/\",\"pairAddress\":\"0x52a41a28652421b7ffcce77d88da8fb9f16fefc8\",\"price\":\"0.1049\",\"range\":\"0.45\",\"reddit\":null,\"router\":\"0x10ED43C718714eb63d5aA57B78B54704E256024E\",\"sellTax\":0.0,\"status\":2,\"telegram\":\"https://t.me/example_channel\",\"token0\":\"0x43f10fb99dbb8a80d1394cf452f255d4814e6495\",\"token0Symbol\":\"MSG\",\"token1\":\"0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c\",\"token1Symbol\":\"BNB\",\"tokenName\":\"MsgSender\",\"totalLiquidity\":\"276,838\",\"totalSupply\":\"11000000000000000000000000\",\"twitter\":\"https://twitter.com/example_account\",\"upDownStatus\":true}";

    public PopVipMsgConfirm(Context context, int count, String balance, int type, String address) {
        super(context);
        this.count = count;
        this.balance = balance;
        this.type = type;
        this.address = address;
    }

    @Override
    protected void onCreate() {
        // Binding must run before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        super.onCreate();
        initView();
    }

    private void initView() {
        // Concatenating with an empty string turns the int into its decimal text; for example, 30
        // becomes "30".
        mTvCount.setText(count + "");
        // The balance text is formatted by BigDecimalUtils.walletCount before the unit suffix is
        // appended.
        mTvBalance.setText(BigDecimalUtils.walletCount(balance) + " MSG");
        mTvAddress.setText(address);
        if (type == 1) {
            mTvMsg.setText("MsgSender月付会员");
        } else {
            mTvMsg.setText("MsgSender年付会员");
        }
        // compareTo ignores scale, so count 5 against balance "5.00" is equal and takes the
        // buy-now branch, while count 5 against "4.9" returns 1 and selects the
        // insufficient-balance label.
        if (new BigDecimal(count).compareTo(new BigDecimal(balance)) > 0) {
            mTvNext.setText("去购买MSG(余额不足 )");
        } else {
            mTvNext.setText("立即购买");
        }
    }

    /**
     * 设置 错误提示
     */
    public void showError(boolean isShowError, String msg) {
        // Must be called only after the popup is created, because mTvTip is null until binding;
        // the message is set even when the tip is hidden.
        mTvTip.setVisibility(isShowError ? View.VISIBLE : View.GONE);
        mTvTip.setText(msg);
    }

    @OnClick({R.id.iv_close, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_next:
                // count and balance do not change after construction, so this branch always
                // matches the label that initView chose.
                if (new BigDecimal(count).compareTo(new BigDecimal(balance)) > 0) {
                    SpUtil.setTransferBean(pairData);
                    // Posting it as sticky means a subscriber that registers after MainActivity
                    // starts still receives the event.
                    EventBus.getDefault().postSticky(new Event("toIndex", "2"));
                    MainActivity.start(mTvCount.getContext(), 1);
                } else {
                    // With no callback set, a click with enough balance only dismisses the popup.
                    if (null != callback) {
                        callback.back(type);
                    }
                }
                // Both branches end here, so the popup closes whether or not a callback ran.
                dismiss();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must hold every id bound above, or creation fails while binding.
        return R.layout.pop_vip_confirm;
    }

    public interface Callback {
        void back(int type);
    }
}
