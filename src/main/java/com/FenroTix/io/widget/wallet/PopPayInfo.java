/*
 * A bottom sheet that sums up a Transfer before it is sent: the payer and receiver addresses, the
 * miner fee text, a gas line built from gas price and gas limit, and the amount with its number
 * drawn larger than its symbol. Any exception while filling the sheet disables the confirm button,
 * so a half-filled sheet cannot trigger the callback. Confirm calls Callback.back and then
 * dismisses; close only dismisses.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

public class PopPayInfo extends BottomPopupView {

    @BindView(R.id.tv_wallet_address)
    TextView mTvWalletAddress;
    @BindView(R.id.tv_count_price)
    TextView mTvCountPrice;
    @BindView(R.id.tv_gasPrice)
    TextView mTvGasPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_target_address)
    TextView mTvTargetAddress;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private Context context;
    private Transfer data;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Hidden by default; only the three-argument constructor can turn the tip on.
     */
    private boolean isShowTip = false;

    public PopPayInfo(@NonNull Context context, Transfer data) {
        super(context);
        this.context = context;
        this.data = data;
    }
    public PopPayInfo(@NonNull Context context, Transfer data,boolean isShowTip) {
        super(context);
        this.context = context;
        this.data = data;
        this.isShowTip = isShowTip;
    }


    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        // A non-numeric gas price in setGasPrice or a failure inside setText ends up in the catch
        // below.
        try {
            //是否显示提示语
            mTvTip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
            mTvTargetAddress.setText(data.getGetAddress());
            setGasPrice(data.getGasPrice(), data.getGasLimit());
            mTvWalletAddress.setText(data.getPayAddress());
            // The miner fee text is shown exactly as the Transfer gives it, with no formatting.
            mTvCountPrice.setText(data.getMiners());
            //数值显示两种大小
            setText();
        } catch (Exception e) {
            e.printStackTrace();
            // Fields set before the failure stay on screen; only confirming is blocked.
            mTvConfirm.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no callback, confirm does nothing and the sheet stays open.
                if (callback != null) {
                    callback.back();
                    dismiss();
                }

                break;
        }
    }

    private void setGasPrice(String gasPrice, String gasLimit) throws Exception {
        // This converts wei to gwei by dividing by 10^9, so "20000000000" gives 20 and
        // "1500000000" gives 1.5. Dividing by a power of ten always terminates, so a divide with
        // no scale cannot hit a non-terminating result here.
        BigDecimal price = new BigDecimal(gasPrice).divide(new BigDecimal(10).pow(9));
        // With the closing parenthesis added on the next line, the text reads, for example,
        // GasPrice(20GWEI)*GasLimit(21000).
        String text = String.format("GasPrice(%sGWEI)*GasLimit(%s", price, gasLimit);
        mTvGasPrice.setText(text + ")");
    }

    private void setText() {
        // The text is the formatted amount, a space, then the symbol. Each span boundary
        // recomputes the amount's length with the same arguments. For "1.5 ABC", characters 0 to 3
        // are black and 1.3 times the size, characters 3 to 7 are 0.7 times the size, and the
        // whole string is bold.
        String text = BigDecimalUtils.weiToEthWithDecimal(data.getCount(), data.getDecimals()) + " " + data.getSymbol();
        SpannableString show = new SpannableString(text);
        show.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                0, BigDecimalUtils.weiToEthWithDecimal(data.getCount(), data.getDecimals()).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show.setSpan(new RelativeSizeSpan(1.3f), 0,
                BigDecimalUtils.weiToEthWithDecimal(data.getCount(), data.getDecimals()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        show.setSpan(new RelativeSizeSpan(0.7f),
                BigDecimalUtils.weiToEthWithDecimal(data.getCount(), data.getDecimals()).length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCount.setText(show);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay_info;

    }

    /**
     * When it is null, the confirm button neither calls anything nor closes the sheet.
     */
    private Callback callback;

    public interface Callback {
        void back();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
