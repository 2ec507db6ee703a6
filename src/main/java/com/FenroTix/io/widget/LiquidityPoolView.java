/*
 * Card that shows a pair's liquidity pool: amounts for both sides, total liquidity in dollars and
 * the exchange icon. setData fills everything from a PairItemBean and saves gold, which decides
 * which field shows each side. The two setPollData overloads later refresh only the counts or only
 * the liquidity. The counts overload maps sides using the saved gold, so setData should run before
 * it.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.PollBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class LiquidityPoolView extends BaseView {

    @BindView(R.id.tv_token_name)
    TextView mTvTokenName;

    @BindView(R.id.tv_token_count)
    TextView mTvTokenCount;


    @BindView(R.id.tv_gold_name)
    TextView mTvGoldName;

    @BindView(R.id.tv_gold_count)
    TextView mTvGoldCount;



    @BindView(R.id.iv_dex)
    ImageView mIvDex;

    @BindView(R.id.tv_lp_count)
    TextView mTvLpCount;




    public LiquidityPoolView(Context context) {
        super(context);
    }

    public LiquidityPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiquidityPoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Side mapping saved by setData; it is 0 until then, so an earlier count update uses the else
     * mapping.
     */
    private int gold = 0;
    private String price = "0";

    public void setData(PairBean.PairItemBean pairItemBean) {
        gold = pairItemBean.getGold();
        price = pairItemBean.getNewPrice();
        // When gold is 1, token0 fills the token fields and token1 the gold fields; otherwise the
        // two are swapped.
        if (pairItemBean.getGold() == 1) {
            mTvTokenName.setText(pairItemBean.getToken0Symbol());
            mTvTokenCount.setText(BigDecimalUtils.numberFormatFunction(pairItemBean.getCount0()));

            mTvGoldName.setText(pairItemBean.getToken1Symbol());
            // The gold-side amount is passed with 0 as the decimals argument, while the token side
            // uses numberFormatFunction.
            mTvGoldCount.setText(BigDecimalUtils.saveDecimals(pairItemBean.getCount1(),0));
        } else {
            mTvGoldName.setText(pairItemBean.getToken0Symbol());
            mTvGoldCount.setText(BigDecimalUtils.saveDecimals(pairItemBean.getCount0(),0));

            mTvTokenName.setText(pairItemBean.getToken1Symbol());
            String s = BigDecimalUtils.numberFormatFunction(pairItemBean.getCount1());
            mTvTokenCount.setText(s);
        }

        mTvLpCount.setText("$" + BigDecimalUtils.numberFormat(pairItemBean.getNewTotalLiquidity()));

        // A non-empty icon URL is loaded with rounded corners and a signature keyed by the URL, so
        // each URL gets its own cache entry; an empty URL shows the default icon.
        if(!TextUtils.isEmpty(pairItemBean.getDexIcon())){
            Glide.with(mIvDex.getContext())
                    .load(pairItemBean.getDexIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop()
                            .signature(new ObjectKey(pairItemBean.getDexIcon()))
                            .dontTransform())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_dex_default))
                    .into(mIvDex);
        }else{
            mIvDex.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dex_default));
        }

    }

    public void setPollData(PollBean pollBean) {
        // A null poll result keeps the previous counts.
        if (pollBean == null) {
            return;
        }
        if (gold == 1) {
            // An empty count shows "0" instead of being formatted.
            mTvTokenCount.setText(TextUtils.isEmpty(pollBean.getCount0()) ? "0" : BigDecimalUtils.numberFormatFunction(pollBean.getCount0()));
            mTvGoldCount.setText(TextUtils.isEmpty(pollBean.getCount1()) ? "0" : BigDecimalUtils.numberFormatFunction(pollBean.getCount1()));
        } else {
            mTvGoldCount.setText(TextUtils.isEmpty(pollBean.getCount0()) ? "0" : BigDecimalUtils.numberFormatFunction(pollBean.getCount0()));
            mTvTokenCount.setText(TextUtils.isEmpty(pollBean.getCount1()) ? "0" : BigDecimalUtils.numberFormatFunction(pollBean.getCount1()));
        }
    }

    public void setPollData(String string) {
        // An empty value keeps the previous liquidity text.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        mTvLpCount.setText("$" + BigDecimalUtils.numberFormat(string));
    }

    /**
     * Layout resource that the bound view IDs above belong to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_liquidity_pools;
    }
}
