/*
 * Shows one plan step: setData writes the bean's title and text, and shows the connecting line
 * only when the bean reports that it has one.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.free.FreePlanBean;

public class FreePlan2Item extends BaseView {

    public FreePlan2Item(Context context) {
        super(context);
    }

    public FreePlan2Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreePlan2Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.iv_point)
    View mIvPoint;
    @BindView(R.id.iv_line)
    View mIvLine;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    public void setData(FreePlanBean bean) {
        mTvTitle.setText(bean.getDataTitle());
        mTvMsg.setText(bean.getData());
        // mIvPoint is bound but not touched here, so the dot keeps its layout state; GONE is
        // View.GONE, inherited through the view hierarchy.
        mIvLine.setVisibility(bean.isHasLine() ? View.VISIBLE : GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_plan2;
    }
}
