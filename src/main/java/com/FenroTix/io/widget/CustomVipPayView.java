/*
 * A selectable card showing a title, a count and a token name, with its layout supplied to
 * BaseView by getLayoutId. The three texts and the selected flag come from VIPSelect XML
 * attributes at construction. Setters can change them later and keep the field and the view in
 * step. Selection swaps the card's background between two drawables.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class CustomVipPayView extends BaseView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_token_name)
    TextView mTvTokenName;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;


    private String title;
    private String count;
    private String name;
    private boolean isSelect;

    //初始化代码

    public CustomVipPayView(Context context) {
        this(context, null);
    }

    public CustomVipPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVipPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fixed indices below are positions in the VIPSelect attribute array, so they depend
        // on that array's order; missing attributes give null text and false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VIPSelect, defStyleAttr, 0);
        //初始化属性值
        title = ta.getString(0x0003);
        count = ta.getString(0x0001);
        name = ta.getString(0x0002);
        isSelect = ta.getBoolean(0x0000,false);

        // The array is recycled before initView runs, which is fine because initView uses only the
        // copied fields.
        ta.recycle();//回收

        // Routes the attribute values through the setters so the views show them; the bound views
        // must already exist once the super constructor returns.
        initView();
    }

    private void initView() {
        setTitle(title);
        setCount(count);
        setName(name);
        setSelect(isSelect);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
        mTvCount.setText(count);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        mTvTokenName.setText(name);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
       mRlRoot.setBackground(getResources().getDrawable(select?R.drawable.shape_card_line_gray_6:R.drawable.shape_card_gray_6));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_vip_pay;
    }
}
