/*
 * Displays one community entry as three text fields: id, group address and quantity, copied
 * straight from a CommunityPointBean.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.CommunityPointBean;

public class CommunityItem extends BaseView {
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_address)
    TextView   mTvAddress;
    @BindView(R.id.tv_lp)
    TextView   mTvLp;

    public CommunityItem(Context context) {
        super(context);
    }

    /**
     * Values are passed to setText as returned, with no formatting and no substitute for empty
     * values.
     */
    public void setData(CommunityPointBean item) {
        mTvId.setText(item.getId());
        mTvAddress.setText(item.getGroupAddress());
        mTvLp.setText(item.getQuantity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_community;
    }
}
