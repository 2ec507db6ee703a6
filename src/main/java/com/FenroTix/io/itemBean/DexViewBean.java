/*
 * Draws one selectable option: either a DEX router with an optional rounded icon, or a chain name
 * with no icon. Both setData methods end in setSelect. setSelect marks selection by swapping the
 * background in pop mode, or by changing text color and weight otherwise. Callers can also call
 * setSelect alone to update selection without rebinding.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.DexRouterBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class DexViewBean extends BaseView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_dex)
    ImageView mIvDex;
    @BindView(R.id.ll_root)
    LinearLayout  mLlRoot;
    private int type = -1;//0,all   1,具体Dex
    private TvCallback tvCallback;

    public DexViewBean(Context context) {
        super(context);
    }

    public DexViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DexViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Type 0 is the all-DEX entry: icon hidden, text centered. Any other type shows the icon,
     * loaded from the item's URL, or the default image when the URL is empty.
     */
    public void setData(DexRouterBean item, int type) {
        this.type = type;
        mTvTitle.setText(item.getDexName());
        if (type == 0) {
            mIvDex.setVisibility(GONE);
            mLlRoot.setGravity(Gravity.CENTER);

        } else {
            mIvDex.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .signature(new ObjectKey(item.getIcon()))
                        .centerCrop().dontTransform())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                        .into(mIvDex);
            } else {
                Glide.with(getContext()).load(getResources().getDrawable(R.mipmap.icon_default)).into(mIvDex);
            }
        }
        mLlRoot.setBackground(getResources().getDrawable(R.drawable.shape_gray_f6_60));
        // Pop mode is forced here, so this call replaces the background set just above: yellow for
        // a selected item, gray otherwise.
        setSelect(item.isSelect(), true);
    }

    /**
     * Chain options never show an icon. isPOP decides whether selection appears as a background
     * swap or as text styling.
     */
    public void setData(ChainBean item, boolean isPOP) {
        mTvTitle.setText(item.getName());
        mIvDex.setVisibility(GONE);
        setSelect(item.isSelected(), isPOP);

    }

    /**
     * In pop mode the text stays black and only the background marks the choice. Otherwise the
     * background is untouched: a selected item gets black bold text, and others get the default
     * color and normal weight.
     */
    public void setSelect(boolean select, boolean isPop) {
        if (isPop) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black));
            mLlRoot.setBackground(select ? getResources().getDrawable(R.drawable.shape_yellow_6) : getResources().getDrawable(R.drawable.shape_card_gray_6));

        } else {
            mTvTitle.setTextColor(select ? getResources().getColor(R.color.black) : getResources().getColor(R.color.index_text_defult));
            mTvTitle.setTypeface(null, select ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_dex;
    }
    /**
     * Listener type stored by setTvCallback, receiving a clicked view.
     */
    public interface TvCallback{
        public void click(View view);
    }
    public void setTvCallback(TvCallback tv){
        this.tvCallback=tv;
    }
}
