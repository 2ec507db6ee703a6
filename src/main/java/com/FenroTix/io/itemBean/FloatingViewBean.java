/*
 * Shows a trading pair summary in a floating card: the pair name, its price and its percent
 * change, with both numbers colored by the up/down flag.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PairBean;

public class FloatingViewBean extends BaseView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView   mTvPrice;
    @BindView(R.id.tv_applies)
    TextView   mTvApplies;
    @BindView(R.id.ll_root)
    LinearLayout   mLlRoot;

    public FloatingViewBean(Context context) {
        super(context);
    }

    public void setData(PairBean.PairItemBean item) {
        // A gold value of 1 orders the name token0/token1; otherwise it is token1/token0. For
        // example, token0 ABC and token1 USD give "ABC/USD" with gold 1 and "USD/ABC" with gold 0.
        String name = item.getGold()==1?item.getToken0Symbol()+"/"+item.getToken1Symbol():item.getToken1Symbol()+"/"+item.getToken0Symbol();
        mTvTitle.setText(name);
        // A false up/down flag makes the change and price red, and true makes them green.
        mTvApplies.setTextColor(!item.isUpDownStatus() ? getResources().getColor(R.color.red_text) : getResources().getColor(R.color.green_text));
        mTvApplies.setText(item.getRange()+"%");
        mTvPrice.setTextColor(!item.isUpDownStatus() ? getResources().getColor(R.color.red_text) : getResources().getColor(R.color.green_text));
        // The price is shown as returned, with no currency prefix.
        mTvPrice.setText(item.getPrice());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_floating;
    }
}
