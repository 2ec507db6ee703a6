/*
 * A selectable card that shows a title and a time string from the GasSelectView styleable
 * attributes, using the layout_gas_select layout. setBg switches it between a highlighted look and
 * a plain look and stores the choice so that getBG can report it later.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class GasSelectView extends BaseView {


    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    private String title;
    private String time;

    private boolean isSelect =false;

    /**
     * This constructor reads no attributes and never calls initView, so both text views keep
     * whatever text the layout gives them.
     */
    public GasSelectView(Context context) {
        super(context);
    }


    public GasSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 becomes the title and index 1 the time, taken by position in the styleable
        // array, so the order of the attributes in its declaration decides which is which; recycle
        // releases the array once both strings are copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GasSelectView, 0, 0);
        title = typedArray.getString(0);
        time = typedArray.getString(1);
        typedArray.recycle();
        // initView dereferences mTvTime and mTvSpeed, so they must already be bound when the
        // superclass constructor returns.
        initView();
    }


    public GasSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GasSelectView, defStyleAttr, 0);
        title = typedArray.getString(0);
        time = typedArray.getString(1);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mTvTime.setText(time);
        mTvSpeed.setText(title);
    }

    /**
     * isSelect is stored first so getBG matches the look. Selected gives shape_yellow_6 with black
     * speed text, otherwise shape_white_6 with the index_text_defult color, and the time text is
     * never restyled.
     */
    public void setBg(boolean select) {
        isSelect = select;
        mLlRoot.setBackground(mLlRoot.getContext().getResources().getDrawable(select ? R.drawable.shape_yellow_6 : R.drawable.shape_white_6));
        mTvSpeed.setTextColor(select ? Color.BLACK : mLlRoot.getContext().getResources().getColor(R.color.index_text_defult));
    }

    public boolean getBG() {
        return isSelect;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gas_select;
    }
}
