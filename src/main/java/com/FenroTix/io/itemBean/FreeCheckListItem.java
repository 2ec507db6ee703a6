/*
 * Shows one icon in the free check-in list by loading the bean's icon URL into the single image
 * view with Glide. Only the context constructor exists, so the item is built in code rather than
 * inflated from XML with attributes.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.free.FreeCheckListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class FreeCheckListItem extends BaseView {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    public FreeCheckListItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_check_list;
    }

    /**
     * An empty icon URL skips the load and leaves whatever image the view already held.
     */
    public void setData(FreeCheckListBean freeCheckListBean) {
        if (!TextUtils.isEmpty(freeCheckListBean.getIcon())) {
            Glide.with(mContext).load(freeCheckListBean.getIcon())
                    .apply(new RequestOptions().dontAnimate()
                            .centerCrop()
                            .dontTransform())
                    .into(mIvIcon);
        }
    }
}
