/*
 * Shows one trade in a transaction list: time, value, token amount, a second amount, sender and a
 * repeat count, and colours the row by trade direction. setData compares the trade's in flag with
 * the caller's gold value to choose green or red. It also compares the trade's block time with a
 * caller-supplied block time to decide whether to flash the row. FlipAnimatorColor runs that flash
 * as a one-second fade of the root background from a red or green shade to fully transparent.
 */
package com.FenroTix.io.itemBean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.TransactionBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;

import java.math.BigDecimal;
import java.util.TimeZone;

public class TransactionViewBean extends BaseView {


    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    public TransactionViewBean(Context context) {
        super(context);
    }

    public TransactionViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransactionViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A blockTime of 0 turns the flash off; otherwise only trades newer than blockTime flash, e.g.
     * blockTime 100 flashes a trade at 105 but not one at 100. An in flag different from gold
     * passes up as true, which picks the red shade, matching the red price colour set below.
     */
    public void setData(TransactionBean data, int gold, int blockTime) {

        if(blockTime != 0){

            if(blockTime < data.getBlockTime()){
                FlipAnimatorColor(data.getIn() != gold);
            }

        }

        // Below API 26 the date is not formatted and the placeholder text is shown instead.
        String time = "未知";
        if (Build.VERSION.SDK_INT >= 26) {
            time = DateUtil.dtf2.format(DateUtil.getDateTimeOfTimestamp(data.getBlockTime(),TimeZone.getDefault().getID()));
        }
        mTvTime.setText(TextUtils.isEmpty(time) ? ("") : time);


        // An empty money value is shown as a formatted zero instead of being passed to the
        // formatter.
        String price = TextUtils.isEmpty(data.getMoney()) ? BigDecimalUtils.numberFormat2("0") : BigDecimalUtils.numberFormat2((data.getMoney()));

        mTvPrice.setText(price);
        String tokenCount = (data.getTokenCount());

        // The shown count is computed by BigDecimalUtils.setCountFunction from both the token
        // count and the money value, not from the token count alone.
        mTvCount.setText(BigDecimalUtils.setCountFunction(tokenCount,data.getMoney()));

        if (data.getIn() == gold) {
            mTvPrice.setTextColor(mContext.getResources().getColor(R.color.green_text));
        } else {
            mTvPrice.setTextColor(mContext.getResources().getColor(R.color.red_text));
        }

        String goodCount = TextUtils.isEmpty(data.getTransactionGoodCount()) ? BigDecimalUtils.numberFormat2("0") : BigDecimalUtils.numberFormat2((data.getTransactionGoodCount()));

        // Commas are removed because the BigDecimal constructor cannot parse grouping separators.
        BigDecimal a1 = new BigDecimal(goodCount.replaceAll(",", ""));
        BigDecimal a2 = new BigDecimal("1000");
        // BigDecimal.compareTo returns only -1, 0 or 1, so this holds only above 1000: 1000.5
        // turns yellow, while exactly 1000 keeps the default colour.
        if(a1.compareTo(a2) >= 1){
            mTvGold.setTextColor(getResources().getColor(R.color.yellow_text));
        }else{
            mTvGold.setTextColor(getResources().getColor(R.color.index_text_defult));
        }

        // The displayed value is recomputed from the raw field rather than from the threshold
        // string, using BigDecimalUtils.division with a grouping pattern.
        goodCount = BigDecimalUtils.division(data.getTransactionGoodCount(), "1", "###,###");
        mTvGold.setText(goodCount);


        String transactionAddress = TextUtils.isEmpty(data.getFrom()) ? ("-") : (data.getFrom());

        mTvAddress.setText(transactionAddress);
        // A count of 1 or less hides the label, so a single trade shows no "(1)".
        if (data.getTransactionTimes() > 1) {
            mTvTimes.setVisibility(View.VISIBLE);
            mTvTimes.setText("(" + data.getTransactionTimes() + ")");
        } else {
            mTvTimes.setVisibility(View.GONE);
        }


    }

    public void FlipAnimatorColor(boolean up) {

        ArgbEvaluator evaluator = new ArgbEvaluator();
        // The end value 0 is transparent black in ARGB, so ArgbEvaluator fades alpha to zero along
        // with the colour channels; when the animation ends, the row background stays transparent
        // whatever the layout had set.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, up ? getResources().getColor(R.color.show_red1) : getResources().getColor(R.color.show_green1), 0);
        //监听animotion的值的改变，从而获得当前的执行到哪里了
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前的值
                int CurrentValue = (int) animation.getAnimatedValue();
                // The animated value is an Integer colour because both endpoints passed to
                // ofObject are ints.
                mLlRoot.setBackgroundColor(CurrentValue);
            }
        });

        valueAnimator.setDuration(1000);
        valueAnimator.start();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_transaction;
    }
}
