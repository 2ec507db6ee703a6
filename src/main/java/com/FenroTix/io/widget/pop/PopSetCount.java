/*
 * A centered popup for entering an amount to move in or out. The type chosen at construction
 * selects the deposit or take-out title and hint. The available balance, given as a wei string, is
 * converted for display. The all button fills the input with that converted balance. Confirm
 * passes the type and the raw input text to the callback, and the popup closes only if a callback
 * exists.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class PopSetCount extends CenterPopupView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @BindView(R.id.tv_coin)
    TextView mTvCoin;

    @BindView(R.id.tv_all)
    TextView mTvAll;

    @BindView(R.id.tv_2)
    TextView mTv2;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.ll_count)
    RelativeLayout mLlCount;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ed_count)
    EditText mEdCount;

    /**
     * Available balance in wei as a decimal string; it defaults to "0" when the shorter
     * constructors are used.
     */
    private String hasCount = "0";

    /**
     * Only 0 is checked; any other value is handled as take out.
     */
    private int type = 0; //0 转入 1 转出

    private Callback callback;

    /**
     * Appended to the title as is, and left unset by the two shorter constructors.
     */
    private String tokenName;

    public PopSetCount(@NonNull Context context) {
        super(context);
    }

    public PopSetCount(@NonNull Context context, int type, Callback callback) {
        super(context);
        this.type = type;
        this.callback = callback;
    }

    public PopSetCount(@NonNull Context context, String hasCount, int type, String tokenName, Callback callback) {
        super(context);
        this.hasCount = hasCount;
        this.type = type;
        this.callback = callback;
        this.tokenName = tokenName;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        if (type == 0) {
            mTvTitle.setText(getResources().getString(R.string.deposit) + tokenName);
            mEdCount.setHint(getResources().getString(R.string.input_hint));
        } else {
            mTvTitle.setText(getResources().getString(R.string.Take_out) + tokenName);
            mEdCount.setHint(getResources().getString(R.string.output_hint));
        }
        // The displayed balance is the converted amount passed through toNumber, while the all
        // button below inserts the converted value without that step.
        mTvCoin.setText(BigDecimalUtils.toNumber(BigDecimalUtils.weiToEth(hasCount)));
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without a callback, confirm does nothing and the popup stays open. The input
                // text is passed unvalidated, so an empty or non-numeric entry reaches the
                // callback as typed.
                if(callback != null) {
                    callback.confirm(type, mEdCount.getText().toString());
                    dismiss();
                }
                break;
            case R.id.tv_all:
                // Only replaces the input text; it neither confirms nor dismisses.
                mEdCount.setText(BigDecimalUtils.weiToEth(hasCount));
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_set_count;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the popup's type (0 for deposit) and the amount exactly as typed.
     */
    public interface Callback {
        void confirm(int type, String count);
    }

}
