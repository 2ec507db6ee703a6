/*
 * Renders a chip made of a label, a round image and a coloured rounded background, and setData
 * fills all three at once after the layout's views are bound.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class CustomTvChain extends BaseView {


    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_chain)
    ImageView mIvChain;

    public CustomTvChain(Context context) {
        super(context);
    }

    public CustomTvChain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTvChain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tv_chain;
    }

    /**
     * k is the label text, v is an image URL and backgroundColor is a colour string. Each call
     * builds a fresh background drawable.
     */
    public void setData(String k, String v, String backgroundColor) {

        mTvName.setText(k);
        // An empty or null v shows icon_default immediately without starting a Glide load.
        // Otherwise icon_default is only the placeholder until the circle-cropped image arrives.
        if (TextUtils.isEmpty(v)) {

            mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } else {

            Glide.with(getContext()).load(v).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().centerCrop().signature(new ObjectKey(v)).dontTransform()).
                    apply(RequestOptions.circleCropTransform().circleCrop()).placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mIvChain);
        }

        GradientDrawable bgDrawable = new GradientDrawable();
        // The corner radius is in pixels, so the rounding does not scale with screen density.
        bgDrawable.setCornerRadius(60);
        // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800". An unrecognised string
        // throws IllegalArgumentException before the background is set.
        bgDrawable.setColor(Color.parseColor(backgroundColor));
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        mLlRoot.setBackground(bgDrawable);

    }


}
