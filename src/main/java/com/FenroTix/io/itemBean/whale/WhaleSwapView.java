/*
 * Fills one swap row from a WhaleSwapDTO: block time, USD price, token amount, USD volume and
 * transaction hash. The price and volume share one colour: green when the direction equals the
 * gold value, red otherwise. getPrecision formats a float price in three tiers by size.
 */
package com.FenroTix.io.itemBean.whale;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.TimeZone;

public class WhaleSwapView extends BaseView {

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
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    public WhaleSwapView(Context context) {
        super(context);
    }

    public WhaleSwapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhaleSwapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_whale_swap;
    }

    public void setData(WhaleDetailListBean.WhaleSwapDTO data){
        // Below API 26 the time is the fixed text "未知". Otherwise the block time, narrowed by
        // intValue, is formatted in the device's default zone.
        String time = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? DateUtil.dtf7.format(DateUtil.getDateTimeOfTimestamp(data.getBlockTime().intValue(),
            TimeZone.getDefault().getID())) : "未知";

        mTvTime.setText(TextUtils.isEmpty(time)?"":time);
        // A null or empty USD price becomes "0" before numberFormat2 formats it.
        String price = TextUtils.isEmpty(data.getUsdPrice())?"0":data.getUsdPrice();
        price = BigDecimalUtils.numberFormat2(price);
        mTvPrice.setText(price);

        String toeknAmount = data.getTokenAmount();
        // With an empty token amount the count view is cleared.
        if(!TextUtils.isEmpty(toeknAmount)){
            mTvCount.setText(BigDecimalUtils.setCountFunction(toeknAmount,data.getUsdPrice()));
        }else{
            mTvCount.setText("");
        }


        // Compares the direction's int value with getGold(). For example, direction 1 with gold 1
        // gives green, and direction 0 with gold 1 gives red.
        if((data.getDirection().intValue() == data.getGold())){
            mTvPrice.setTextColor(mContext.getResources().getColor(R.color.green_text));
            mTvGold.setTextColor(mContext.getResources().getColor(R.color.green_text));
        }else{
            mTvPrice.setTextColor(mContext.getResources().getColor(R.color.red_text));
            mTvGold.setTextColor(mContext.getResources().getColor(R.color.red_text));
        }

        // The volume goes through saveDecimals with 0 decimal places.
        mTvGold.setText(BigDecimalUtils.saveDecimals(data.getVolumeUSD(),0));

        // The address view shows the transaction hash, or "-" when there is none.
        String hash = TextUtils.isEmpty(data.getTransactionHash())?"-":data.getTransactionHash();
        mTvAddress.setText(hash);

    }


    /**
     * Prices from 10000 up keep at most one decimal, and prices from 10 up to 10000 keep at most
     * two. Prices below 10 keep four significant digits with HALF_UP, so 3.14159f gives 3.142. A
     * NaN fails all three tests and returns "".
     */
    private String getPrecision(float price){
        if(price>=10000){
            BigDecimal bigDecimal = new BigDecimal(price);
            // "####.#" has no grouping separator and drops trailing zeros, so 12345.0f prints as
            // 12345.
            DecimalFormat df = new DecimalFormat("####.#");
            return df.format(bigDecimal);
        }

        if(price>=10&&price<10000){
            BigDecimal bigDecimal = new BigDecimal(price);
            DecimalFormat df = new DecimalFormat("####.##");
            return df.format(bigDecimal);
        }

        if(price<10){
            BigDecimal bigDecimal = new BigDecimal(price);
            BigDecimal price_round = bigDecimal.round(new MathContext(4, RoundingMode.HALF_UP));
            return price_round.toPlainString();
        }

        return "";
    }

}
