/*
 * Binds one trading-pair entry into a list row. setData fills the token icon, chain badge, price,
 * quoted symbol, change percentage and listing time from a PairBean.PairItemBean.
 * FlipAnimatorColor briefly flashes the row green or red and then fades it to white. The flash
 * replaces the root background with a plain color, and the next setData call puts the white
 * drawable back. Image loads go through Glide, and the temporary-detach hook tears the Glide
 * instance down before the superclass handles the detach.
 */
package com.FenroTix.io.itemBean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class PoolViewBean extends BaseView {
    @BindView(R.id.tv_vol)
    TextView mTvVol;
    @BindView(R.id.tv_applies)
    TextView mTvApplies;
    @BindView(R.id.tv_pair0)
    TextView mTvPair0;
    @BindView(R.id.ll_time)
    TextView mLlTime;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.img_dex)
    ImageView mImgDex;
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;

    public PoolViewBean(@NonNull Context context) {
        super(context);
    }

    public void setData(PairBean.PairItemBean bean, boolean upDownStatus, int isNew) {
        if (bean == null) {
            return;
        }
        // Reset first because FlipAnimatorColor leaves a flat color on the root. Without this, a
        // row that is bound again after a flash would keep the last flash color.
        mClRoot.setBackground(getResources().getDrawable(R.drawable.shape_white_2));
        if (!TextUtils.isEmpty(bean.getIcon())){
            RequestOptions options0 = new RequestOptions().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    dontAnimate().
                    signature(new ObjectKey(bean.getIcon())).
                    centerCrop();
            options0.dontTransform();
            // The signature keyed on the URL makes each distinct URL its own cache entry.
            // RoundedCorners(200) turns any icon up to 400 px on a side into a circle.
            Glide.with(mImgIcon.getContext()).load(bean.getIcon()).apply(options0).apply(bitmapTransform(new RoundedCorners(200))).
                    placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mImgIcon);
        }else {
            // Clearing first cancels any load still pending for this ImageView, so an image from
            // an earlier URL cannot arrive after the default icon is set.
            Glide.with(getContext()).clear(mImgIcon);
            mImgIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }
        if (TextUtils.isEmpty(bean.getChainIcon())){
            Glide.with(getContext()).load(getResources().getDrawable(R.mipmap.icon_default)).into(mImgDex);
        }else {
            RequestOptions options = new RequestOptions().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    dontAnimate().
                    centerCrop().
                    signature(new ObjectKey(bean.getChainIcon()));
            options.dontTransform();
            Glide.with(getContext()).load(bean.getChainIcon()).apply(options).apply(bitmapTransform(new RoundedCorners(200))).
                    placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mImgDex);
        }
        // A null price leaves the previous text in place.
        if (bean.getPrice() != null) {
            mTvVol.setText(bean.getPrice());
        }
        // Any exception in this block is swallowed, so the fields after the failing line keep
        // whatever they showed before.
        try {
            // gold == 1 shows token0's symbol; any other value shows token1's.
            mTvPair0.setText(bean.getGold() == 1 ? bean.getToken0Symbol() : bean.getToken1Symbol());
            // The color comes from the bean's own up/down flag, not from the method parameter:
            // false gives red and true gives green.
            mTvApplies.setBackground(!bean.isUpDownStatus() ? getResources().getDrawable(R.drawable.shape_pair_red_3) : getResources().getDrawable(R.drawable.shape_pair_green_3));
            mTvApplies.setText(bean.getRange() + "%");
            if (bean.getAd() == 1) {
                mLlTime.setText(getResources().getString(R.string.In_minute));
            } else {
                // Before API 26 the relative time is not computed, and a fixed placeholder text is
                // shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mLlTime.setText(DateUtil.friendly_pool_time(mContext, bean.getCreateTime()));
                } else {
                    mLlTime.setText("未知");
                }
            }
        } catch (Exception e) {
        }
        // The chain's configured color paints an oval behind the chain icon. A missing chain or an
        // empty color falls back to a light grey. Color.parseColor throws on a malformed value,
        // and this code runs outside the try.
        ChainInfo chainByType = ChainUtils.getSingleton().getChainByType(bean.getChainType());
        GradientDrawable shape_polygon = new GradientDrawable();
        if (chainByType == null || TextUtils.isEmpty(chainByType.getColorNumber())){
            shape_polygon.setColor(Color.parseColor("#F6F6F6"));
        }else {
            shape_polygon.setColor(Color.parseColor(chainByType.getColorNumber()));
        }
        shape_polygon.setShape(GradientDrawable.OVAL);
        mImgDex.setBackground(shape_polygon);
    }

    /**
     * Animates from green (upDownStatus true) or red to white over 1000 ms, writing each
     * interpolated ARGB value to the root with setBackgroundColor.
     */
    public void FlipAnimatorColor(boolean upDownStatus) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        ValueAnimator anim = ValueAnimator.ofObject(argbEvaluator, upDownStatus ? getResources().getColor(R.color.show_green) : getResources().getColor(R.color.show_red), Color.WHITE);
        //监听动画
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentColor = (int) animation.getAnimatedValue();
                mClRoot.setBackgroundColor(currentColor);
            }
        });
        anim.setDuration(1000);
        anim.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pool;
    }

    @Override
    public void dispatchStartTemporaryDetach() {
        // Glide.tearDown releases the global Glide instance, so the next Glide.with call builds a
        // new one. It runs before the superclass handles the detach.
        Glide.tearDown();
        Log.i("Glide", "dispatchStartTemporaryDetach: ");

        super.dispatchStartTemporaryDetach();
    }
}
