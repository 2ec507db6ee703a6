/*
 * Fills a list-item view inflated from item_publicity_new with an icon, a title and a content
 * line, all taken from one PublicityBean. setData either clears the pending Glide request and
 * shows the default icon when the image URL is empty, or loads the URL with a URL-based cache
 * signature. The two text fields are then set on every call, so a recycled view never keeps an
 * earlier item's text.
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
import com.FenroTix.io.entity.publicity.PublicityBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class PublicityNewViewBean extends BaseView {
    @BindView(R.id.img_icon)
    ImageView mImgIcon;

    @BindView(R.id.tv_title)
    TextView mTvTitle;



    @BindView(R.id.tv_content)
    TextView mTvContent;


    public PublicityNewViewBean(Context context) {
        super(context);
    }

    public PublicityNewViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicityNewViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PublicityBean data){

        // Clearing first matters on recycled rows: without it, a still-running load for an earlier
        // item could finish later and replace the default icon.
        if(TextUtils.isEmpty(data.getImgUrl())){
            Glide.with(getContext()).clear(mImgIcon);
            mImgIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }else{
            // Using the URL as the signature gives each distinct URL its own cache entry.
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
        mTvContent.setText(data.getContent());
    }




    @Override
    protected int getLayoutId() {
        return R.layout.item_publicity_new;
    }
}
