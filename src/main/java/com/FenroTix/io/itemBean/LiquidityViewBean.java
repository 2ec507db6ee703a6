/*
 * Shows one liquidity record: time, value, two token amounts signed and coloured by direction, and
 * the sender address. setData formats each field. setCountColor turns each amount into a spannable
 * string with a + or - prefix, coloured green or red by the record type.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.LiquidityItemBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.TimeZone;

public class LiquidityViewBean extends BaseView {
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_count1)
    TextView mTvCount1;
    @BindView(R.id.tv_count2)
    TextView mTvCount2;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public LiquidityViewBean(Context context) {
        super(context);
    }

    public LiquidityViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiquidityViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_liquidity;
    }

    public void setData(LiquidityItemBean item, String price, int gold) {
        // The timestamp is formatted in the device's default time zone, so the same record reads
        // differently across zones. An empty result becomes blank text.
        String date = DateUtil.dtf2.format(DateUtil.getDateTimeOfTimestamp(item.getTime(), TimeZone.getDefault().getID()));
        mTvTime.setText(TextUtils.isEmpty(date) ? "" : date);
        // The value goes through BigDecimal.toPlainString so large or exponent-form numbers print
        // without scientific notation before being cut to zero decimals.
        mTvGold.setText(BigDecimalUtils.saveDecimals(new BigDecimal(item.getValue()).toPlainString(), 0));
        Log.e("TAG", "setData price: " + price);
        // gold picks which amount is priced. With gold 1 the first line passes amount0 with price
        // and the second line shows amount1 through numberFormat3. Otherwise the two amounts swap
        // roles.
        if (gold == 1) {
            mTvCount1.setText(setCountColor(BigDecimalUtils.setCountFunction(item.getAmount0() + "", price) + "", item.getType()));
            mTvCount2.setText(setCountColor(BigDecimalUtils.numberFormat3(item.getAmount1() + "") + "", item.getType()));
        } else {
            mTvCount1.setText(setCountColor(BigDecimalUtils.setCountFunction(item.getAmount1() + "", price) + "", item.getType()));
            mTvCount2.setText(setCountColor(BigDecimalUtils.numberFormat3(item.getAmount0() + "") + "", item.getType()));
        }
        mTvAddress.setText(item.getSender());
    }

    private SpannableString setCountColor(String count, int type) {
        // Type 0 is the positive, green case. Every other type value, not just 1, gets a minus
        // sign and red text.
        String plus = type == 0 ? "+" : "-";
        SpannableString string = new SpannableString(plus + count);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(type == 0 ? R.color.green_text : R.color.red_text));
        // The span covers sign plus count: for count "12.5" it runs from 0 to 5, the whole
        // "+12.5".
        string.setSpan(span, 0, count.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * 对数字进行截取返回保留几位小数
     */
    private String getPrecision(final float number) {
        String numberValue = "";
        // 超过1W 保留小数点后一位
        if (number >= 10000) {
            BigDecimal b = new BigDecimal(number);
            DecimalFormat decimalFormat = new DecimalFormat("####.#");
            numberValue = decimalFormat.format(b);
        }
        // 超过10 保留小数点后二位
        else if (number >= 10 && number < 10000) {
            BigDecimal b = new BigDecimal(number);
            DecimalFormat decimalFormat = new DecimalFormat("####.##");
            numberValue = decimalFormat.format(b);
        }
        // 小于10 保留四位有效数字
        else if (number < 10) {
            BigDecimal b = new BigDecimal(number);
            MathContext mathContext = new MathContext(4, RoundingMode.HALF_UP);
            BigDecimal roundBigple = b.round(mathContext);
            numberValue = roundBigple.toPlainString();
        }
        return numberValue;
    }
}
