/*
 * Implements a navigation bar with left, middle and right slots, each holding an icon and/or a
 * title, plus a background color. All constructors funnel into the three-argument one, which reads
 * the CustomNavBar attributes into fields and then pushes them into the views through the same
 * public setters callers use later. Most setters return early when their view field is null, which
 * is the state after CustomNavBar_ViewBinding.unbind. Empty titles hide their label. A zero icon
 * id hides the right icon but leaves the left icon unchanged.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class CustomNavBar extends BaseView {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;

    @BindView(R.id.tv_mid)
    TextView mTvMid;

    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.cl_nav_bar)
    ConstraintLayout mClNavBar;
    /**
     * These fields hold the XML attribute values; they are read once in the constructor and
     * applied by initView.
     */
    private String title_mid;
    private String title_left;
    private int iconLeft;
    private int iconRight;
    private int bgColor;
    private int title_right_color;
    private String title_right;
    /**
     * Chains to the three-argument constructor so attribute reading happens in one place.
     */
    public CustomNavBar(Context context) {
        this(context, null);
    }

    public CustomNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNavBar, defStyleAttr, 0);
        // Attribute indices map as follows: 0 left icon, 1 right icon, 2 background color, 3 left
        // title, 4 mid title, 5 right title and 6 right title color.
        title_mid = typedArray.getString(4);
        title_left = typedArray.getString(3);
        title_right = typedArray.getString(5);

        iconLeft = typedArray.getResourceId(0, 0);
        iconRight = typedArray.getResourceId(1, 0);

        // When the attribute is absent, the default 0 is a fully transparent color, and it is
        // still applied by initView.
        bgColor = typedArray.getColor(2, 0);
        title_right_color = typedArray.getColor(6, 0);

        typedArray.recycle();
        // Must run after the attributes are read, because each setter reads the fields set just
        // above.
        initView();

    }

    private void initView() {
        setMidTitle(title_mid);
        setLeftTitle(title_left);
        setLeftIcon(iconLeft);
        setRightTitle(title_right);
        setRightTitleColor(title_right_color);
        setRightIcon(iconRight);
        setNavBarBackground(bgColor);
    }

    /**
     * The listener goes on the whole left container, not just its icon, so taps anywhere in the
     * left slot fire it.
     */
    public void setOnLelftClickListener(OnClickListener listener) {
        if (mLlLeft != null)
            mLlLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        if (mLlRight != null)
            mLlRight.setOnClickListener(listener);
    }

    public void leftIconGone() {
        if (mIvLeft != null) {
            mIvLeft.setVisibility(GONE);
        }
    }

    public void leftIconVisi() {
        if (mIvLeft != null) {
            mIvLeft.setVisibility(VISIBLE);
        }
    }

    public void rightIconGone() {
        if (mIvRight != null) {
            mIvRight.setVisibility(GONE);
        }
    }

    public void rightTitleGone() {
        if (mTvRight != null) {
            mTvRight.setVisibility(GONE);
        }
    }

    public void rightIconVisi() {
        if (mIvRight != null) {
            mIvRight.setVisibility(VISIBLE);
        }
    }

    public void rightTitleVisi() {
        if (mTvRight != null) {
            mTvRight.setVisibility(VISIBLE);
        }
    }
    private void setRightTitleColor(int color) {
        if (mTvRight != null) {
            mTvRight.setTextColor(color);
        }
    }

    public void setNavBarBackground(int color) {
        if (mClNavBar != null) {
            mClNavBar.setBackgroundColor(color);
        }
    }

    public void setMidTitle(String title) {
        if (mTvMid == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            mTvMid.setVisibility(VISIBLE);
            mTvMid.setText(title);
        } else {
            mTvMid.setVisibility(GONE);
        }
    }

    public void setLeftIcon(int iconId) {
        if (mIvLeft == null) {
            return;
        }
        // A zero id leaves the left icon's visibility and image as they were, unlike setRightIcon,
        // which hides its icon.
        if (iconId != 0) {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(iconId);
        }
    }

    public void setLeftTitle(String msg) {
        if (mTvLeft == null) {
            return;
        }
        // Null and "" both hide the label, because TextUtils.isEmpty treats them the same.
        if (!TextUtils.isEmpty(msg)) {
            mTvLeft.setVisibility(VISIBLE);
            mTvLeft.setText(msg);
        } else {
            mTvLeft.setVisibility(GONE);
        }
    }

    public void setRightIcon(int iconId) {
        if (mIvRight == null) {
            return;
        }
        if (iconId != 0) {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageDrawable(getResources().getDrawable(iconId));
        } else {
            mIvRight.setVisibility(GONE);
        }
    }

    public void setRightTitle(String msg) {
        if (mTvRight == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(msg);
        } else {
            mTvRight.setVisibility(GONE);
        }
    }

    //获取右侧标题
    public String getRightTitle() {
        // Returns "" when the view is unbound, so callers never receive null.
        if (mTvRight == null) {
            return "";
        } else {
            return mTvRight.getText().toString();
        }
    }

    /**
     * Unlike the other setters, these two have no null check and expect the views to be bound.
     */
    public void setMidTextColor(int color){
        mTvMid.setTextColor(color);
    }
    public void setRightTextColor(int color){
        mTvRight.setTextColor(color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_navi_bar;
    }

    /**
     * Maps 0 to the left icon, 1 to the left title, 2 to the right icon, 3 to the right title and
     * 4 to the mid title; any other index returns null.
     */
    public View getSubView(int i) {
        View view = null;
        switch (i) {
            case 0:
                view = mIvLeft;
                break;
            case 1:
                view = mTvLeft;
                break;
            case 2:
                view = mIvRight;
                break;
            case 3:
                view = mTvRight;
                break;
            case 4:
                view = mTvMid;
                break;

            default:
                break;
        }
        return view;
    }
}
