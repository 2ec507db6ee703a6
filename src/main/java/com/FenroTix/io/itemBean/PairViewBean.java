/*
 * Shows one trading pair row: an icon, a chain icon, an optional rank number, fire markers, a
 * value column and a percentage change. setData keeps the item in data and decides, from the type
 * argument, what the value column shows and whether the rank and markers appear. Each Glide load
 * goes into its own view and replaces that view's earlier request. FlipAnimatorColor briefly tints
 * the row background.
 */
package com.FenroTix.io.itemBean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class PairViewBean extends BaseView {

    private Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @BindView(R.id.tv_vol)
    TextView mTvVol;
    @BindView(R.id.tv_applies)
    TextView mTvApplies;
    @BindView(R.id.tv_pair0)
    TextView mTvPair0;
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.img_dex)
    ImageView mImgDex;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.ll_ad)
    LinearLayout mLlAd;
    /**
     * Holds the last item passed to setData. A null item returns early and keeps the previous one.
     */
    private  PairBean.PairItemBean data;

    private String url;

    public PairViewBean(Context context) {
        super(context);
    }

    public interface Callback {
        void collection(View view,boolean commit);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_pair;
    }


    public void setData(PairBean.PairItemBean item, int index, int type,int isShowIndex) {
        // Nothing is touched for a null item, so the row keeps its previous contents.
        if (item == null) {
            return;
        }
        data = item;
        long datetime = System.currentTimeMillis();
        mTvIndex.setVisibility(VISIBLE);
        //背景自适应跟随
        mClRoot.setBackground(getResources().getDrawable(R.drawable.shape_white_2));
        int index1 = index + 1;
        // Fire markers appear only for type 2, and ad value n gives n−1 icons: ad 3 gives 2, while
        // ad 0 or 1 gives none. Every path clears mLlAd first, so a reused row drops its old
        // icons.
        if (type!=2){
            mLlAd.removeAllViews();
        } else {
            if (item.getAd() > 1) {
                mLlAd.removeAllViews();
                for (int i = 0; i < item.getAd()-1; i++) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(params);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Width 30 and height 40 are raw pixels, not dp.
                    layoutParams.width = 30;
                    imageView.setLayoutParams(layoutParams);
                    layoutParams.height = 40;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setBackground(getResources().getDrawable(R.mipmap.icon_fire));
                    mLlAd.addView(imageView);
                }
            } else {
                mLlAd.removeAllViews();
            }
        }
        // The rank is shown as index+1 only for types 2 and 3 with isShowIndex 0, so index 0 shows
        // "1". Every other case hides it.
        if (type==2||type==3){
            if (isShowIndex==0){
                mTvIndex.setText(index1+"");
            }else {
                mTvIndex.setVisibility(GONE);
            }
        }else {
            mTvIndex.setVisibility(GONE);
        }
        //设置icon
        if (item.getIcon() != null) {
            Glide.with(mImgIcon.getContext())
                    .load(item.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .signature(new ObjectKey(item.getIcon()))
                            .centerCrop().dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .circleCrop()
                    .into(mImgIcon);
        } else {
            // Clearing first keeps a pending load from the previous item from replacing the
            // default afterwards.
            Glide.with(getContext()).clear(mImgIcon);
            mImgIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }
        //设置Dex
        if (!TextUtils.isEmpty(item.getChainIcon())) {
            Glide.with(getContext()).load(item.getChainIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .signature(new ObjectKey(item.getChainIcon()))
                            .centerCrop().dontTransform()).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgDex);
        } else {
            // The default is loaded through Glide rather than set directly, so it also replaces
            // any pending chain-icon request.
            Glide.with(getContext())
                    .load(getResources().getDrawable(R.mipmap.icon_default)).into(mImgDex);
        }

            try {
                // Types 2 and 10 show the new price, type -1 the transaction count, type 5 the
                // total liquidity, and every other type the price. A null price or new price
                // leaves the old text.
                if (type==2||type==10){
                    if (item.getNewPrice()!=null){
                        mTvVol.setText(BigDecimalUtils.priceFormatFunction(item.getNewPrice()));
                    }
                }else if (type==-1){
                    String s = BigDecimalUtils.numberFormat2(item.getTransactionCount());
                    mTvVol.setText(s);
                } else {
                    // A null total liquidity throws here. The catch then skips only the value in
                    // mTvVol.
                    if (type ==5){
                        // Only values starting with "0.0" are formatted. "0.0012" goes through
                        // numberFormat2, while "0.5" or "12.5" is shown as given.
                        if (item.getTotalLiquidity().startsWith("0.0")){
                            String s = BigDecimalUtils.numberFormat2(item.getTotalLiquidity());
                            mTvVol.setText(s);

                        }else {
                            mTvVol.setText(item.getTotalLiquidity());
                        }
                    }else {
                        if (item.getPrice() != null) {
                            if (com.FenroTix.io.utils.BigDecimalUtils.priceFormatFunction(item.getPrice())
                                    .equals("4")) {
                                // Logs the raw price when it formats to exactly "4". The displayed
                                // text is not affected.
                                Log.e("TAG", "setData: " + item.getPrice());
                            }
                            mTvVol.setText(com.FenroTix.io.utils.BigDecimalUtils.priceFormatFunction(item.getPrice()));
                        }
                    }
                }
            } catch (Exception e) {
            }
            // This is a separate try, so a failure in the value column does not stop the symbol
            // and percentage from being set.
            try {
                //设置pair类型
                mTvPair0.setText(item.getGold() == 1 ? item.getToken0Symbol() : item.getToken1Symbol());
                //设置申购
                mTvApplies.setTextColor(getResources().getColor(R.color.white));
                // isUpDownStatus false selects the red shape and true the green one. The text is
                // white in both cases.
                mTvApplies.setBackground(
                        !item.isUpDownStatus()
                                ? getResources().getDrawable(R.drawable.shape_pair_red_3)
                                : getResources().getDrawable(R.drawable.shape_pair_green_3));
                // The range is appended with "%" as given, e.g. 2.5 shows "2.5%". No sign or
                // rounding is added.
                mTvApplies.setText(item.getRange() + "%");
            } catch (Exception e) {
            }
    }
    public void setmImgCollection(boolean data){
    }

    /**
     * Each call starts a new one-second animator from show_green (isUp) or show_red to white,
     * writing a solid background color on every frame. The final white stays until the next
     * setData restores the drawable.
     */
    public void FlipAnimatorColor(boolean isUp) {
        ArgbEvaluator rgbEvaluator = new ArgbEvaluator();
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(rgbEvaluator,
                getResources().getColor(isUp ? R.color.show_green : R.color.show_red),
                Color.WHITE);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int color = (int) animator.getAnimatedValue();
                mClRoot.setBackgroundColor(color);
            }
        });
        colorAnimation.setDuration(1000);
        colorAnimation.start();
    }
}
