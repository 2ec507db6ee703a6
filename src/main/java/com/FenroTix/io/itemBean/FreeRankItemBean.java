/*
 * Shows one ranking row: position, user name, count and a circular avatar. setData fills the texts
 * and installs a click listener that opens an XPopup image viewer on the avatar. It then loads the
 * avatar with Glide, or the local icon_fan image if there is none. The listener and the loader
 * both treat an empty avatar and the literal text "null" (any case) as no avatar.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.free.FreeRankItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

public class FreeRankItemBean extends BaseView {
    public FreeRankItemBean(Context context) {
        super(context);
    }

    public FreeRankItemBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeRankItemBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.tv_rank)
    TextView mTvRank;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.iv_my)
    ImageView mIvMy;

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_rank;
    }
    public void setData(FreeRankItem data){
        // Appending "" turns the sort value into a String, so setText treats it as text and not as
        // a string resource id.
        mTvRank.setText(data.getSort()+"");
        mTvName.setText(data.getUserName());
        mTvCount.setText(data.getRankingNumbers());
        // Each call installs a new listener that captures this call's data. A reused row therefore
        // always opens the avatar of the item bound last.
        mIvMy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getAvatar())&&!data.getAvatar().equalsIgnoreCase("null")) {
                    XPopup.Builder builder=new XPopup.Builder(mIvMy.getContext());
                    // mIvMy is passed as the source view. SmartGlideImageLoader loads the full
                    // image from the avatar URL.
                    builder.asImageViewer(mIvMy, data.getAvatar(), new SmartGlideImageLoader()).show();
                }
            }
        });
        // One circle-crop options object is shared by both branches below.
        RequestOptions options = RequestOptions.circleCropTransform();
        if (!TextUtils.isEmpty(data.getAvatar())&&!data.getAvatar().equalsIgnoreCase("null")) {
            // The signature is keyed on the avatar URL string itself.
            Glide.with(mContext).load(data.getAvatar())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop().dontTransform()).signature(new ObjectKey(data.getAvatar()))
                    .apply(options.circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_fan))
                    .into(mIvMy);
        } else {
            // The fallback image also goes through Glide into the same view, which replaces any
            // earlier request still pending for mIvMy.
            Glide.with(mContext)
                    .load(R.mipmap.icon_fan)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop().dontTransform())
                    .apply(options.circleCrop())
                    .into(mIvMy);
        }
    }
}
