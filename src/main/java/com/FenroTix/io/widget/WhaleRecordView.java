/*
 * Shows a count and a gold amount, each with a title, in the view_whale_record layout. The whole
 * card is tinted by trade side: a buy gets a green background and green text, and anything else
 * gets a pink background and red text. Each constructor binds the view fields through ButterKnife
 * after super, so setData can be used once construction ends. setData sets the colors before the
 * four texts.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class WhaleRecordView extends BaseView {
    @BindView(R.id.tv_count_title)
    TextView mTvCountTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_gold_title)
    TextView mTvGoldTitle;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    private boolean isBuy=true;

    public WhaleRecordView(Context context) {
        super(context);
        initView();
    }

    public WhaleRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WhaleRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_whale_record;
    }

    /**
     * Binding after super lets the layout ids resolve, and setData and setColor both dereference
     * these fields.
     */
    private void initView() {

        ButterKnife.bind(this);
    }
    /**
     * The isBuy argument sets the colors only and is not stored.
     */
    public void setData(String countTitle,String count,String goldTitle,String gold,boolean isBuy){
        setColor(isBuy);
        mTvCountTitle.setText(countTitle);
        mTvCount.setText(count);
        mTvGoldTitle.setText(goldTitle);
        mTvGold.setText(gold);
    }
    /**
     * Every call sets the background and all four text colors, so a view reused for the other side
     * switches fully and keeps no earlier colors.
     */
    private void setColor(boolean isBuy){
        if(isBuy){
            mLlRoot.setBackground(getResources().getDrawable(R.drawable.view_green_6));
            mTvCountTitle.setTextColor(getResources().getColor(R.color.green_text));
            mTvCount.setTextColor(getResources().getColor(R.color.green_text));
            mTvGold.setTextColor(getResources().getColor(R.color.green_text));
            mTvGoldTitle.setTextColor(getResources().getColor(R.color.green_text));
        }else {
            mLlRoot.setBackground(getResources().getDrawable(R.drawable.view_pink_6));
            mTvCountTitle.setTextColor(getResources().getColor(R.color.red_text));
            mTvCount.setTextColor(getResources().getColor(R.color.red_text));
            mTvGold.setTextColor(getResources().getColor(R.color.red_text));
            mTvGoldTitle.setTextColor(getResources().getColor(R.color.red_text));
        }
    }
}
