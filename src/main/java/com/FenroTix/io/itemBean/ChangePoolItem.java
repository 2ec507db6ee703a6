/*
 * Shows one liquidity pool row for choosing a pool: two token symbols with their amounts, total
 * liquidity in dollars, the exchange icon, and a check icon. setData binds everything in one pass.
 * The caller passes the currently chosen pair address on each call, and the check icon marks the
 * pool whose address matches it.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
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

public class ChangePoolItem extends BaseView {
    @BindView(R.id.tv_token_name)
    TextView mTvTokenName;
    @BindView(R.id.tv_gold_name)
    TextView   mTvGoldName;
    @BindView(R.id.tv_token_count)
    TextView   mTvTokenCount;
    @BindView(R.id.tv_gold_count)
    TextView   mTvGoldCount;
    @BindView(R.id.tv_lp_count)
    TextView   mTvLpCount;
    @BindView(R.id.iv_dex)
    ImageView   mIvDex;
    @BindView(R.id.iv_select)
    ImageView   mIvSelect;

    public ChangePoolItem(Context context) {
        super(context);
    }

    public ChangePoolItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangePoolItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getGold picks the slot order. With gold 1, token0 fills the token slots and token1 the gold
     * slots; any other value swaps them. An empty or null count shows "0" instead of calling the
     * formatter.
     */
    public void setData(PairBean.PairItemBean item,String pairAddress) {
        if (item.getGold()==1){
            mTvTokenName.setText(item.getToken0Symbol());
            mTvGoldName.setText(item.getToken1Symbol());
             mTvTokenCount.setText(TextUtils.isEmpty(item.getCount0())?"0":BigDecimalUtils.numberFormatFunction(item.getCount0()));
             mTvGoldCount.setText(!TextUtils.isEmpty(item.getCount1())?BigDecimalUtils.numberFormatFunction(item.getCount1()):"0");
        }else {
            mTvGoldName.setText(item.getToken0Symbol());
            mTvTokenName.setText(item.getToken1Symbol());
            mTvGoldCount.setText(TextUtils.isEmpty(item.getCount0())?"0":BigDecimalUtils.numberFormatFunction(item.getCount0()));
            mTvTokenCount.setText(!TextUtils.isEmpty(item.getCount1())?BigDecimalUtils.numberFormatFunction(item.getCount1()):"0");
        }
          // Total liquidity goes through BigDecimalUtils.numberFormat, a different routine from
          // the one used for the token counts, and gets a bare dollar sign in front.
          mTvLpCount.setText("$"+BigDecimalUtils.numberFormat(item.getTotalLiquidity()));
          if(!TextUtils.isEmpty(item.getDexIcon())){
              // RoundedCorners(200) sets a 200-pixel corner radius, which turns a square icon of
              // at most 400 pixels into a circle. The URL also serves as the cache signature.
              Glide.with(mIvDex.getContext()).load(item.getDexIcon()).apply(new RequestOptions()
                      .diskCacheStrategy(DiskCacheStrategy.ALL)
                      .dontAnimate()
                      .centerCrop()
                      .signature(new ObjectKey(item.getDexIcon()))
                      .dontTransform())
                      .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                      .placeholder(getResources().getDrawable(R.mipmap.icon_dex_default))
                      .into(mIvDex);
          }else{
              mIvDex.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dex_default));
          }
          // pairAddress must be non-null or this throws NullPointerException. The comparison
          // ignores case, so "ABC" and "abc" both mark the row as selected. A null item address
          // counts as not selected.
          if (pairAddress.equalsIgnoreCase(item.getPairAddress())){
              mIvSelect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_black));
          }
          else{
              mIvSelect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_default));

          }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_change_pool;
    }
}
