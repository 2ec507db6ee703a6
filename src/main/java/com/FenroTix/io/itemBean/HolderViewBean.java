/*
 * Shows one token-holder row: rank, holder address, share as a percentage and a holding amount.
 * setData does all the work. The three constructors only pass through to BaseView for creation
 * from code or XML.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.KlineHolderBean;
import com.FenroTix.io.utils.BigDecimalUtils;

public class HolderViewBean extends BaseView {
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rl_root)
    LinearLayout mRlRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.item_holder;
    }

    public HolderViewBean(Context context) {
        super(context);
    }

    public HolderViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HolderViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(KlineHolderBean.HoldingsBean data, String price, int decimal, int pos) {
        // The rank text is pos exactly, with no offset added here.
        mTvRank.setText("" + pos);
        mTvAddress.setText(data.getHolderAddress());
        // Ratio is a fraction: 0.1234 times 100 gives 12.34, which is kept to two decimals and
        // shown as 12.34%.
        mTvPerson.setText(BigDecimalUtils.saveDecimals(BigDecimalUtils.multipliy(data.getRatio() + "", "100"), 2) + "%");
        // The raw position is converted using the token's decimal count. price then goes with the
        // converted amount into the formatted count text.
        String count = BigDecimalUtils.weiToEthWithDecimal(data.getPosition(), decimal);
        mTvCount.setText(BigDecimalUtils.setCountFunction(count, price));
    }
}
