/*
 * Shows a title, a count and a price in the view_liquidity layout, which getLayoutId supplies to
 * BaseView. Each constructor calls super first and then binds the four view fields through
 * ButterKnife, so the setters work only after construction ends. setData writes all three texts as
 * given. The single setters replace empty or null input: an empty title becomes blank, an empty
 * count becomes "0", and an empty price hides the price view.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class MarketLiquidityView extends BaseView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    public MarketLiquidityView(Context context) {
        super(context);
        initView();
    }

    public MarketLiquidityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarketLiquidityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_liquidity;
    }

    /**
     * Binding must follow the super constructor so that the layout ids can be found, and every
     * setter dereferences the fields it fills.
     */
    private void initView() {
        ButterKnife.bind(this);
    }

    /**
     * Texts are passed through unchanged, so an empty count shows blank here rather than "0".
     */
    public void setData(String title, String count, String Price) {
        mTvTitle.setText(title);
        mTvCount.setText(count);
        mTvPrice.setText(Price);
    }
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) mTvTitle.setText(title);
        else mTvTitle.setText("");
    }
    public void setCount(String count) {
        if (!TextUtils.isEmpty(count)) mTvCount.setText(count);
        else {
            mTvCount.setText("0");
        }
    }
    /**
     * An empty or null price sets the view to GONE, and a later non-empty call only sets the text,
     * leaving that visibility as it was.
     */
    public void setPrice(String Price) {
        if (!TextUtils.isEmpty(Price))
            mTvPrice.setText(Price);
        else mTvPrice.setVisibility(GONE);
    }
}
