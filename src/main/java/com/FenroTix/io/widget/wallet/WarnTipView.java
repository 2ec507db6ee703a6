/*
 * A custom view that inflates the warn_tip layout and shows a tip string supplied by the caller in
 * its bound text view.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class WarnTipView extends BaseView {
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    public WarnTipView(Context context) {
        super(context);
    }

    public WarnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarnTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Replaces the whole tip text on each call; nothing is appended or formatted.
     */
    public void setData(String str){
        mTvTip.setText(str);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.warn_tip;
    }
}
