/*
 * Fills one liquidity-event row from a WhaleLiquidityDTO: block time, value, two token amounts
 * with their symbols, sender address, and an add or remove status. setCountColor signs the
 * amounts. The status label and colour come from the same direction field.
 */
package com.FenroTix.io.itemBean.whale;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;

import java.math.BigDecimal;
import java.util.TimeZone;

public class WhaleLpView extends BaseView {

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_count1)
    TextView mTvCount1;
    @BindView(R.id.tv_count2)
    TextView mTvCount2;
    @BindView(R.id.ll_count1)
    LinearLayout mLlCount1;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.ll_count2)
    LinearLayout mLlCount2;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_root)
    ConstraintLayout mRlRoot;
    /**
     * Holds the constructor's context; each of the three constructors sets it.
     */
    private Context context;

    public WhaleLpView(Context context) {
        super(context);
        this.context = context;
    }

    public WhaleLpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WhaleLpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_whale_lp;
    }

    public void setData(WhaleDetailListBean.WhaleLiquidityDTO data, String price) {
        // intValue narrows the block time to 32 bits, so a value above Integer.MAX_VALUE wraps
        // before the date is built. The default time zone ID makes the text local to the device.
        String time= DateUtil.dtf7.format(DateUtil.getDateTimeOfTimestamp(data.getBlockTime().intValue(),
                TimeZone.getDefault().getID()));

        mTvTime.setText(TextUtils.isEmpty(time) ? "" : time);
        // The double constructor keeps the exact binary value. A value of 0.1 therefore reaches
        // toNumber2 as a long plain string starting 0.1000000000000000055.
        BigDecimal value_native = new BigDecimal(data.getValue().doubleValue());
        mTvGold.setText(BigDecimalUtils.toNumber2(value_native.toPlainString()));

      // Both amounts pass through setCountFunction with the same USD price. Both get the same
      // sign, because both use the event's direction.
      mTvCount1.setText(setCountColor(BigDecimalUtils.setCountFunction(data.getAmount0()+"",data.getUsdPrice()),data.getDirection().intValue()));
      mTvCount2.setText(setCountColor(BigDecimalUtils.setCountFunction(data.getAmount1()+"",data.getUsdPrice()),data.getDirection().intValue()));
        mTvAddress.setText(data.getFromAddress());

        mTvName1.setText(data.getSymbol0());
        mTvName2.setText(data.getSymbol1());
        // Only direction 1 shows as an add in green. Any other value, including 0, shows as a
        // remove in red.
        if (data.getDirection().intValue() == 1) {
            mTvStatus.setText("添加");
            mTvStatus.setTextColor(getResources().getColor(R.color.green_text));
        } else {
            mTvStatus.setText("移除");
            mTvStatus.setTextColor(getResources().getColor(R.color.red_text));
        }
    }

    /**
     * 在数量前加上符号
     * @param direction 方向 0+ 1-
     */
    private SpannableString setCountColor(String count_token1, int direction) {
        // Only direction 0 gets "+"; any other value, for example 1 or 2, gets "-". The
        // SpannableString carries no spans, only the joined text.
        String countHead;
        countHead = direction==0 ? "+" : "-";
        SpannableString countToken1 = new SpannableString(countHead+count_token1);
        return countToken1;
    }

}
