/*
 * Shows one token-sale card: the advertisement flag picks background and ad badge, followed by
 * chain chip, DEX icon and name, token icon, name and symbol, and the start time. setData first
 * stores the bean in data, because setChain, setDex and setTime read that field instead of taking
 * an argument. The countdown is computed once per setData call from the current clock and is not
 * refreshed by this class.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.IDoBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.widget.CustomTvChain;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.TimeZone;

public class IDOView extends BaseView {
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_chain)
    CustomTvChain mChain;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_hours)
    TextView mTvHours;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_symbol)
    TextView mTvSymbol;
    @BindView(R.id.iv_dex)
    ImageView mIvDex;
    @BindView(R.id.tv_dex)
    TextView mTvDex;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Holds the last bean passed to setData. The private helpers read it, so they only work after
     * setData has run.
     */
    private IDoBean data;

    public IDOView(Context context) {
        super(context);
    }

    public IDOView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDOView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(IDoBean bean) {
        data = bean;
        // Only advertisement 1 gets the yellow background and ad icon; any other value gets the
        // white background.
        if (bean.getAdvertisement() == 1) {
            mRlRoot.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_round_30));
            mIvAd.setVisibility(VISIBLE);
        } else {
            mIvAd.setVisibility(GONE);
            mRlRoot.setBackground(getResources().getDrawable(R.drawable.shape_white_30));
        }
        setChain(data.getChainType());
        setDex();
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(mContext).load(data.getIcon())
                    .apply(
                            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                                    .dontAnimate().signature(new ObjectKey(data.getIcon()))
                                    .centerCrop().dontTransform()
                    )
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvImg);
        } else {
            // Both background and image are set to the default icon, so a reused card shows no
            // earlier token's picture.
            mIvImg.setBackground(getResources().getDrawable(R.mipmap.icon_default));
            Glide.with(mContext).load(getResources().getDrawable(R.mipmap.icon_default)).into(mIvImg);
        }
        mTvName.setText(bean.getName());
        mTvSymbol.setText(bean.getSymbol());
        setTime();
    }

    /**
     * Counts setTime calls for the log line only.
     */
    private int count = 0;

    private void setTime() {
        Log.i("setTime", "setTime: " + count++);
        long currentTime = System.currentTimeMillis();
        // startTime is in seconds and is scaled to milliseconds. A start 90061 s away gives diff
        // 90061000 ms, which splits into 1 day, 1 hour, 1 minute and 1 second. The value is
        // printed and reparsed as a long before scaling.
        long diff = Long.parseLong("" + data.getStartTime()) * 1000 - currentTime;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        // A diff of exactly 0 still counts as upcoming and shows 0/0/0. A past start hides the
        // countdown and shows the start date instead.
        if (diff >= 0) {
            mLlTime.setVisibility(VISIBLE);
            mTvTime.setVisibility(GONE);
            mTvDay.setText(days + "");
            mTvHours.setText(hours + "");
            mTvMin.setText(minutes + "");
        } else {
            mLlTime.setVisibility(GONE);
            mTvTime.setVisibility(VISIBLE);
            try {
                // The date is formatted only on API 26 (O) and above. Below that, or when
                // formatting throws, mTvTime keeps its earlier text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String time = DateUtil.dtf6.format(DateUtil.getDateTimeOfTimestamp(data.getStartTime(), TimeZone.getDefault().getID()));
                    mTvTime.setText(time);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Uses the same Glide setup as the token icon: disk caching keyed on the URL and the default
     * placeholder. The default icon is loaded directly when the URL is empty, so reused cards
     * don't keep an old DEX icon.
     */
    private void setDex() {
        if (!TextUtils.isEmpty(data.getDexIcon())) {
            Glide.with(getContext()).load(data.getDexIcon()).
                    apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                            .dontAnimate().signature(new ObjectKey(data.getDexIcon()))
                            .centerCrop().dontTransform()).
                    apply(RequestOptions.bitmapTransform(new RoundedCorners(200))).
                    placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mIvDex);
        } else {
            Glide.with(getContext()).load(getResources().getDrawable(R.mipmap.icon_default)).into(mIvDex);
        }
        mTvDex.setText(data.getDexName());
    }

    /**
     * Looks up the chain's display name, icon and colour and hands all three to the chain chip.
     */
    private void setChain(int chainType) {
        ChainInfo chainInfo = ChainUtils.getSingleton().getChainByType(chainType);
        mChain.setData(chainInfo.getChainName(), chainInfo.getChainIcon(), chainInfo.getColorNumber());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ido;
    }
}
