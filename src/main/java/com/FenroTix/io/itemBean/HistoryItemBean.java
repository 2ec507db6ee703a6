/*
 * Shows one search history word, with a text color the caller can override.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class HistoryItemBean extends BaseView {
    public HistoryItemBean(Context context) {
        super(context);
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public void setData(String world) {
        mTvTitle.setText(world);
    }
    /**
     * Takes a resolved color value, not a color resource id, because it goes straight to
     * TextView.setTextColor.
     */
    public void setTextColor(int color){
        mTvTitle.setTextColor(color);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_search_history;
    }
}
