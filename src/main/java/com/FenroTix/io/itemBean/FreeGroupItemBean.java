/*
 * Shows one group entry in a list, with a round icon and a title. The layout comes from
 * getLayoutId, and four views are bound by id. setData writes only the icon view and the name; the
 * time and status views are left as they are.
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
import com.FenroTix.io.entity.QQGroupBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class FreeGroupItemBean extends BaseView {
    public FreeGroupItemBean(Context context) {
        super(context);
    }

    public FreeGroupItemBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeGroupItemBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_heard)
    ImageView mIvHeard;

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_group_list;
    }

    public void setData(QQGroupBean groupBean) {
        // groupBean must not be null. Only an empty or null icon string takes the default branch.
        if (!TextUtils.isEmpty(groupBean.getIcon())) {
            // The icon URL is also used as the cache signature. A second apply adds rounded
            // corners with a 200 px radius on top of the first set of options.
            Glide.with(mContext).load(groupBean.getIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().signature(new ObjectKey(groupBean.getIcon())).centerCrop().dontTransform()).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mIvHeard);
        }else {
            // Without an icon, any pending load is cancelled, the image drawable is cleared and
            // the default is set as the background.
            Glide.with(mContext).clear(mIvHeard);
            mIvHeard.setImageDrawable(null);
            mIvHeard.setBackground(getResources().getDrawable(R.mipmap.icon_default));
        }
        // An empty title leaves whatever text mTvName already holds, so a reused row can still
        // show an earlier title.
        if (!TextUtils.isEmpty(groupBean.getTitle())) {
            mTvName.setText(groupBean.getTitle());
        }
    }
}
