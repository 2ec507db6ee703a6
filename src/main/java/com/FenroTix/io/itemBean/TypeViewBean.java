/*
 * Renders one selectable tab label from a TypeBean in one of two styles. setData marks the
 * selected tab with bold black text, while setKlineData keeps normal weight and marks it with
 * yellow instead. Both set size, typeface and colour in every branch, so a recycled view never
 * keeps an earlier style.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.TypeBean;

public class TypeViewBean extends BaseView {
    @BindView(R.id.tv_collect)
    TextView mTvCollect;

    public TypeViewBean(Context context) {
        super(context);
    }

    public void setData(TypeBean data) {
        mTvCollect.setText(data.getTitle());
        if (data.isSelect()) {
            // setTextSize with a bare float uses sp units, so the label follows the system font
            // scale.
            mTvCollect.setTextSize(14);
            // A null typeface with a style picks the default font family in that weight.
            mTvCollect.setTypeface(null, Typeface.BOLD);
            mTvCollect.setTextColor(getResources().getColor(R.color.black));
        } else {
            mTvCollect.setTextSize(14);
            mTvCollect.setTypeface(null,Typeface.NORMAL);
            mTvCollect.setTextColor(getResources().getColor(R.color.index_text_defult));
        }
    }

    public void setKlineData(TypeBean data) {
        mTvCollect.setText(data.getTitle());
        if (data.isSelect()) {
            mTvCollect.setTextSize(14);
            mTvCollect.setTypeface(null, Typeface.NORMAL);
            mTvCollect.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            mTvCollect.setTextSize(14);
            mTvCollect.setTypeface(null,Typeface.NORMAL);
            mTvCollect.setTextColor(getResources().getColor(R.color.transaction_gray_text));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_type;
    }
}
