/*
 * Shows one check result as an icon plus text, choosing safe, warning or error styling from a
 * status value. setData returns the view itself, so callers can add it to a parent directly.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class DetectionItem extends BaseView {


    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    public DetectionItem(Context context) {
        super(context);
    }

    public DetectionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_detection;
    }


    public View setData(String value, String safeTv, String riskTv, boolean showError) {
        // An empty or null value hides the row and leaves its text and icon untouched.
        if (TextUtils.isEmpty(value)) {
            mRlRoot.setVisibility(GONE);
            return this;
        }

        // Only the exact text "0" counts as safe. "00" or " 0" take the risk branch, as does any
        // other code.
        if (value.equalsIgnoreCase("0")) {
            mTv1.setText(safeTv);
            mTv1.setTextColor(getResources().getColor(R.color.white));
            mIvImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_safety));
        } else {
            // showError selects red text with icon_error. Without it, the risk text stays white
            // with icon_risk.
            if (showError) {
                mTv1.setText(riskTv);
                mTv1.setTextColor(getResources().getColor(R.color.red_text));
                mIvImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_error));

            } else {
                mTv1.setText(riskTv);
                mTv1.setTextColor(getResources().getColor(R.color.white));
                mIvImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_risk));
            }

        }

        return this;


    }
}
