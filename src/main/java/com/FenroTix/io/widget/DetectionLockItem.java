/*
 * Displays one lock-detection row: setData fills three bound text views and returns the view, and
 * getLayoutId names item_lock_detection as its layout.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class DetectionLockItem extends BaseView {

    public DetectionLockItem( Context context) {
        super(context);
    }

    public DetectionLockItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectionLockItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.rl_root)
    LinearLayout mRlRoot;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;

    /**
     * The address is shown as given, but count and time keep only the text before their first 'T',
     * so "12T5" shows "12" and a value with no 'T' shows whole. A value made only of 'T'
     * characters splits to an empty array, and indexing it throws.
     */
    public View setData(String address,String count,String time){
        mTvAddress.setText(address);
        mTvCount.setText(count.split("T")[0]);
        mTvPercent.setText(time.split("T")[0]);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lock_detection;
    }

}
