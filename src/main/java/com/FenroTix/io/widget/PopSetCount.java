/*
 * Shows a centered popup for entering an amount to deposit or take out, chosen by type: 0 means
 * deposit and any other value means take out. onCreate sets the title and hint from type and
 * tokenName, and shows the available balance derived from hasCount. The all action copies that
 * balance into the input. Confirm passes type and the raw input text to the Callback and
 * dismisses, but only when a callback exists.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class PopSetCount extends CenterPopupView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ed_count)
    EditText mEdCount;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.ll_count)
    RelativeLayout mLlCount;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    /**
     * Defaults to "0" for the two shorter constructors, and is passed through weiToEth both for
     * display and for the all action.
     */
    private String hasCount="0";
    /**
     * Defaults to empty, so the title shows only the action word when no token name is given.
     */
    private String tokenName="";



    /**
     * 0 selects deposit, and every other value selects take out.
     */
    private int type=0;



    public PopSetCount(Context context) {
        super(context);
    }

    /**
     * Takes the callback here, so calling setCallback is optional.
     */
    public PopSetCount(Context context,int type, Callback callback) {
        super(context);
        this.type = type;
        this.callback = callback;

    }

    public PopSetCount(Context context, String hasCount,int type,String tokenName, Callback callback) {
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
            mEdCount.setHint("输入存入数量");
        } else {
            mTvTitle.setText(getResources().getString(R.string.Take_out) + tokenName);
            mEdCount.setHint("输入取出数量");
        }
        // The shown balance and the text that the all action fills in both come from
        // weiToEth(hasCount), so they match apart from toNumber's formatting.
        mTvCoin.setText(BigDecimalUtils.toNumber(BigDecimalUtils.weiToEth(hasCount)));
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_set_count;
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm,R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_all:
                // Puts the converted balance into the input without toNumber, so confirm sends
                // that unformatted string.
                mEdCount.setText(BigDecimalUtils.weiToEth(hasCount));
                break;
            case R.id.tv_confirm:
                // With no callback, confirm neither reports nor dismisses, and the popup stays
                // open.
                if (callback != null) {
                    // The input text is passed unchecked, so it may be empty or not a number.
                    callback.confirm(type,mEdCount.getText().toString());
                    dismiss();

                }
                break;
        }
    }


    // 外部方法设置
    private Callback callback;


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void confirm(int type,String content);

    }


}
