/*
 * Renders a compact price card for one trading pair. It shows a single token symbol, its dollar
 * price and the percent change, with both numbers colored by the bean's up/down flag.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PairBean;

public class CustomPairViewBean extends BaseView {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView   mTvPrice;
    @BindView(R.id.tv_updown)
    TextView   mTvUpdown;
    @BindView(R.id.ll_root)
    RelativeLayout   mLlRoot;
    public CustomPairViewBean(Context context) {
        super(context);
    }

    public CustomPairViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPairViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PairBean.PairItemBean finalItemsEntity) {
        String tokenName = "";
        // A gold value of 1 picks token0's symbol; any other value picks token1's. The chosen
        // symbol must be non-null for the contains check below.
        if (finalItemsEntity.getGold() == 1) {
            tokenName = finalItemsEntity.getToken0Symbol();
        } else {
            tokenName = finalItemsEntity.getToken1Symbol();
        }
        // Any symbol containing BTCB, e.g. "BTCB", is shown as "BTC".
        if(tokenName.contains("BTCB")){
            mTvName.setText("BTC");
        }else{
            mTvName.setText(tokenName);
        }
        // The price gets a "$ " prefix, and the range gets a "%" suffix.
        mTvPrice.setText("$ "+finalItemsEntity.getPrice());
        mTvUpdown.setText(finalItemsEntity.getRange()+"%");
        // A false up/down flag shows red and true shows green. The price and change text always
        // share the same color.
        mTvUpdown.setTextColor(!finalItemsEntity.isUpDownStatus() ? getResources().getColor(R.color.red_text) : getResources().getColor(R.color.green_text));
        mTvPrice.setTextColor(!finalItemsEntity.isUpDownStatus() ? getResources().getColor(R.color.red_text) : getResources().getColor(R.color.green_text));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_pair_card;
    }
}
