/*
 * Fills a list-item view inflated from item_publicity_hot with an icon and a title, taken from
 * either a PublicityBean or an IDoBean. Each setData overload loads its image with Glide into the
 * same ImageView and writes one string into the same title, so a recycled view is fully
 * overwritten by whichever overload runs last. The annotated view fields are null until they are
 * bound, so setData must run only after binding.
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
import com.FenroTix.io.entity.IDoBean;
import com.FenroTix.io.entity.publicity.PublicityBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class PublicityHotViewBean extends BaseView {
    @BindView(R.id.img_icon)
    ImageView mImgIcon;

    @BindView(R.id.tv_title)
    TextView mTvTitle;



    public PublicityHotViewBean(Context context) {
        super(context);
    }

    public PublicityHotViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicityHotViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty URL cancels any pending Glide load on the icon and shows the default icon.
     * The URL is also the cache signature, so a new URL never reuses an older cached image.
     */
    public void setData(PublicityBean data){

        if(TextUtils.isEmpty(data.getImgUrl())){
            Glide.with(getContext()).clear(mImgIcon);
            mImgIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }else{
            // DiskCacheStrategy.ALL keeps both the fetched source and the transformed result, so
            // showing the same URL again at the same size can be served from disk instead of the
            // network.
            Glide.with(getContext()).load(data.getImgUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().signature(new ObjectKey(data.getImgUrl()))
                            .centerCrop()
                            .dontTransform()
                    ).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .into(mImgIcon);

        }


        mTvTitle.setText(data.getTitle());
    }

    /**
     * Unlike the PublicityBean overload, there is no empty-URL branch and no signature, so the
     * cache key comes from the icon value alone, and the title shows the symbol rather than a
     * title.
     */
    public void setData(IDoBean data){

        Glide.with(getContext()).load(data.getIcon())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .centerCrop()
                        .dontTransform()
                ).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                .into(mImgIcon);

        mTvTitle.setText(data.getSymbol());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_publicity_hot;
    }
}
