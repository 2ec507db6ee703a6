/*
 * Shows an icon next to a title in a row whose layout is layout_line_text. Each constructor reads
 * the title from the CustomLineText styleable and writes it to the label through intData. Later
 * calls can change the title, icon, color and weight, and setTitleColor only takes effect after
 * setTitleIcon has stored a non-zero icon.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class CustomLineText extends BaseView {
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private int titleIcon;
    private String title;

    public CustomLineText(Context context) {
        super(context);
        // With a null AttributeSet, only theme and default values can supply attribute index 0.
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.CustomLineText, 0, 0);
        title = typedArray.getString(0);
        typedArray.recycle();
        // Runs after super(...), so it relies on mTvTitle being bound by then; otherwise setText
        // fails.
        intData();
    }

    public CustomLineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLineText, 0, 0);
        title = typedArray.getString(0);
        typedArray.recycle();
        intData();
    }

    public CustomLineText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLineText, defStyleAttr, 0);
        title = typedArray.getString(0);
        typedArray.recycle();
        intData();
    }

    private void intData() {
        mTvTitle.setText(title);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        // Colors apply only once setTitleIcon has stored an icon; before that the call is ignored.
        if (titleIcon != 0) {
            mTvTitle.setTextColor(color);
        }
    }

    public void setTitleIcon(int titleIcon) {
        // A zero id leaves both the stored icon and the image unchanged, so the icon cannot be
        // reset to 0 here.
        if (titleIcon != 0) {
            this.titleIcon = titleIcon;
            mIcon.setImageDrawable(getResources().getDrawable(titleIcon));
        }
    }

    public void setTitleIconVisibility(boolean isVisibility) {
        // Despite the parameter name, this switches the title between bold (true) and normal
        // (false) and does not touch the icon.
        if (isVisibility) {
            mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_line_text;
    }


}
