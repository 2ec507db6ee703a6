/*
 * Shows a menu tile with an icon, a title and an optional dot marker. A single setData call sets
 * all three, and the status flag also changes the root layout's right padding.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class FreeMenuItemViewBean extends BaseView {
    public FreeMenuItemViewBean(Context context) {
        super(context);
    }

    public FreeMenuItemViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeMenuItemViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.iv_dot)
    ImageView mIvDot;

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_menu;
    }

    /**
     * Status 1 shows the dot and sets the right padding to 0. Any other value hides the dot and
     * uses 12 dp of right padding. Left padding is always 12 dp, top 0 and bottom 5 dp.
     */
    public void setData(String s, int drawable,int status) {
        // The drawable is set as the background, not the image, so it is stretched to the view's
        // bounds.
        mIvIcon.setBackground(getResources().getDrawable(drawable));
        if (status==1){
            mIvDot.setVisibility(VISIBLE);
            mRlRoot.setPadding(dp2px(12),0,0,dp2px(5));
        }else {
            mIvDot.setVisibility(GONE);
            mRlRoot.setPadding(dp2px(12),0,dp2px(12),dp2px(5));
        }

        mTvTitle.setText(s);
    }
    /**
     * Uses the system display metrics, not this view's context, and the cast truncates. At density
     * 2.625, dp2px(5) gives 13 (from 13.125) and dp2px(12) gives 31 (from 31.5).
     */
    static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
