/*
 * Fills one search-result row for a trading pair from a PairBean.PairItemBean: two symbols, an
 * address, liquidity, a price and three icons. The gold flag on the item decides which of the
 * pair's two tokens is shown as the main coin and which as the quote. The certification badge
 * depends on both the factory address and the auth flag, and each of the three images falls back
 * to a default drawable when its URL is empty. Only a Context constructor is declared, so the view
 * is built in code rather than inflated from XML.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class SearchViewBean extends BaseView {
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.iv_certification)
    ImageView mIvCertification;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_liquidity)
    TextView mTvLiquidity;
    @BindView(R.id.img_dex)
    ImageView mImgDex;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_dex)
    ImageView mIvDex;

    public SearchViewBean(Context context) {
        super(context);
    }

    public void setData(PairBean.PairItemBean data) {

        // gold picks the sides: with 1 the coin is token0 and the quote label is "/" plus token1;
        // with 0 the coin is token1 and the label is "/" plus token0. The two conditions test
        // different values, so any other gold value shows token1 in both.
        mTvCoin.setText(data.getGold() == 1 ? data.getToken0Symbol() : data.getToken1Symbol());
        mTvGold.setText(data.getGold() == 0 ? ("/" + data.getToken0Symbol()) : ("/" + data.getToken1Symbol()));
        // The address follows the coin side: token0's address for gold 1, token1's for every other
        // value.
        mTvAddress.setText(data.getGold() == 1 ? (data.getToken0()) : (data.getToken1()));
        // Liquidity is shown as the raw value after a dollar sign, with no number formatting,
        // unlike the price below.
        mTvLiquidity.setText("$" + data.getTotalLiquidity());

        // With a null factory address, the badge is hidden.
        if(data.getFactoryAddress() != null){
            // Auth 0 hides the badge; any other auth value shows it.
            mIvCertification.setVisibility(data.getAuth()==0?View.GONE:View.VISIBLE);
        }else{
            mIvCertification.setVisibility(View.GONE);
        }

        // The price string is formatted by BigDecimalUtils.priceFormatFunction before the dollar
        // sign is prepended.
        mTvPrice.setText("$" + BigDecimalUtils.priceFormatFunction(data.getNewPrice()));
        // The empty branch loads the default drawable through Glide rather than setting it
        // directly, which replaces any earlier request on the same ImageView, so a recycled row
        // cannot later receive another item's icon.
        if(!TextUtils.isEmpty(data.getIcon())){
            Glide.with(getContext()).load(data.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().signature(new ObjectKey(data.getIcon()))
                            .centerCrop()
                            .dontTransform()
                    ).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(this.getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgIcon);
        }else{
            Glide.with(getContext()).load(this.getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgIcon);
        }
        // The chain icon uses the same default drawable as the token icon, both as placeholder and
        // when its URL is empty.
        if(!TextUtils.isEmpty(data.getChainIcon())){
            Glide.with(getContext()).load(data.getChainIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop().signature(new ObjectKey(data.getChainIcon()))
                            .dontTransform()
                    ).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(this.getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgDex);
        }else{
            Glide.with(getContext()).load(this.getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgDex);
        }
        // The DEX icon has its own default, icon_dex_default, used both as the placeholder while
        // loading and when the URL is empty.
        if(!TextUtils.isEmpty(data.getDexIcon())){
            Glide.with(getContext()).load(data.getDexIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop().signature(new ObjectKey(data.getDexIcon()))
                            .dontTransform()
                    ).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(this.getResources().getDrawable(R.mipmap.icon_dex_default))
                    .into(mIvDex);
        }else{
            Glide.with(getContext()).load(this.getResources().getDrawable(R.mipmap.icon_dex_default))
                   .into(mIvDex);
        }



    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_search;
    }
}
