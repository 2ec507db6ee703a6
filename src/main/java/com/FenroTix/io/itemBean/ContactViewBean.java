/*
 * Shows a contact as a round avatar and a title. setData loads the avatar with Glide when the bean
 * has an image URL, and otherwise shows a default icon.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.ContactBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class ContactViewBean extends BaseView {
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView  mTvTitle;

    public ContactViewBean(Context context) {
        super(context);
    }

    public void setData(ContactBean item) {
        // Clearing first cancels any Glide load still pending for this ImageView. That way, when
        // the view is reused, an earlier contact's image cannot land on top of the default icon
        // set next.
        if(TextUtils.isEmpty(item.getImgUrl())){
            Glide.with(getContext()).clear(mIvImg);
            mIvImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }
        else {
            // The URL serves as the cache signature, and the circle crop applied afterwards makes
            // the avatar round.
            Glide.with(mIvImg.getContext()).load(item.getImgUrl()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .signature(new ObjectKey(item.getImgUrl()))
                    .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvImg);
        }
          mTvTitle.setText(item.getTitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_contact;
    }
}
