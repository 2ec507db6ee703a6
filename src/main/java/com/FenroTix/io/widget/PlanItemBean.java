/*
 * Draws one swap plan row from a SwapPlan and passes the plan to a CallBack when its cancel button
 * is tapped. setData stores the plan and then fills the status label, the buy or sell tag, the
 * pair name, the token count, the price, the time and two dollar estimates. Numeric strings go
 * through unNumberFormat, which turns them into plain decimals before BigDecimalUtils formats
 * them. Any exception thrown while filling is caught and ignored, so a row can be left partly
 * updated.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.SwapPlan;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;

public class PlanItemBean extends BaseView {


    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_onePrice)
    TextView mTvOnePrice;
    @BindView(R.id.tv_n1)
    TextView mTvN1;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_onePrice_u)
    TextView mTvOnePriceU;
    @BindView(R.id.tv_n2)
    TextView mTvN2;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_n4)
    TextView mTvN4;
    @BindView(R.id.tv_n5)
    TextView mTvN5;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.ll_root)
    RelativeLayout mLlRoot;

    /**
     * Stays null until setCallBack is called, and cancel taps are ignored while it is null.
     */
    private CallBack callBack;


    public PlanItemBean(Context context) {
        super(context);
    }

    public PlanItemBean(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanItemBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the plan from the last setData call, and a cancel tap hands this object to the
     * callback.
     */
    private SwapPlan data;

    public void setData(SwapPlan data) {

        this.data = data;
        try {
            // The status container is hidden on every call, whatever the status is.
            mLlStatus.setVisibility(GONE);
            // Status 0 shows only the cancel button, and any other status shows only the status
            // label.
            mTvCancel.setVisibility(data.getPlanStatus() == 0 ? VISIBLE : GONE);
            mTvStatus.setVisibility(data.getPlanStatus() != 0 ? VISIBLE : GONE);
            // Only -1, 2 and 3 set a label text and color, while 0, 1 and unlisted values keep
            // whatever the label showed before.
            switch (data.getPlanStatus()) {
                case -1:
                    mTvStatus.setText(getResources().getString(R.string.planCancle));
                    mTvStatus.setTextColor(getResources().getColor(R.color.index_text_defult));
                    break;
                case 0:
                    break;
                case 2:
                    mTvStatus.setText(getResources().getString(R.string.success));
                    mTvStatus.setTextColor(getResources().getColor(R.color.green_text));
                    break;
                case 1:
                    break;
                case 3:
                    mTvStatus.setText(getResources().getString(R.string.fail));
                    mTvStatus.setTextColor(getResources().getColor(R.color.red_text));
                    break;
            }

            if (data.getIsBuy()) {
                mTvType.setText(getResources().getString(R.string.planBuy));
                mTvType.setBackground(getResources().getDrawable(R.drawable.bg_buy));
                mTvType.setTextColor(getResources().getColor(R.color.green_text));

            } else {
                mTvType.setText(getResources().getString(R.string.planSell));
                mTvType.setBackground(getResources().getDrawable(R.drawable.bg_sell));
                mTvType.setTextColor(getResources().getColor(R.color.red_text));

            }
            // If either name is empty, none of the remaining fields are updated, so they keep
            // their earlier contents.
            if (TextUtils.isEmpty(data.getGoldName()) || TextUtils.isEmpty(data.getTokenName())) {

            } else {
                mTvName.setText(data.getTokenName() + "/" + data.getGoldName());
                if (!TextUtils.isEmpty(data.getTokenCount())) {
                    // The count has its commas stripped, is passed with 4 to save4Valid, and gets
                    // the token name appended, for example "12.5 ABC".
                    mTvCount.setText(BigDecimalUtils.save4Valid(unNumberFormat(data.getTokenCount()), 4) + " " + data.getTokenName());
                }
                if (!TextUtils.isEmpty(data.getPrice())) {
                    mTvOnePrice.setText(BigDecimalUtils.numberFormat2(unNumberFormat(data.getPrice())) + " " + data.getGoldName());
                }
                // A time of 0 counts as absent and leaves the time label unchanged.
                if (data.getTime() != 0) {
                    mTvTime.setText(DateUtil.formatDate(data.getTime(), "MM-dd HH:mm"));
                }
                if (!TextUtils.isEmpty(data.getGoldPrice())) {
                    // The gold price goes straight to numberFormat2, without the unNumberFormat
                    // step used for the other fields.
                    mTvOnePriceU.setText("≈$ " + BigDecimalUtils.numberFormat2(data.getGoldPrice()));
                }


                if (!TextUtils.isEmpty(data.getPrice()) && !TextUtils.isEmpty(unNumberFormat(data.getGoldPrice()))) {
                    // The dollar amount is token count times gold price, for example "1,000" and
                    // "2.5" become "1000" × "2.5".
                    mTvAmount.setText("≈$ " + BigDecimalUtils.numberFormat2(BigDecimalUtils.multipliy(unNumberFormat(data.getTokenCount()), unNumberFormat(data.getGoldPrice()))));
                }
            }
        } catch (Exception e) {

        }
    }

    // Strips thousands separators and expands the "(n)digits" notation into a decimal value
    private String unNumberFormat(String number) {
        // Null or empty input returns "0", so the callers never pass an empty string to
        // BigDecimalUtils.
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        // Thousands separators are removed first, so "1,234.5" becomes "1234.5".
        number = number.replaceAll(",", "");
        // For input like "0.(3)25", x is "3", s is "25", and weiToEthWithDecimal gets "25" with 3
        // + 2 = 5 as its decimal count. Text before "(" is dropped. A missing ")" or a non-integer
        // x throws, and setData's catch absorbs that.
        if (number.contains("(")) {

            int length = number.length();
            int start = number.indexOf("(");
            int end = number.indexOf(")");
            String x = number.substring(start + 1, end);
            String s = number.substring(end + 1, length);
            number = BigDecimalUtils.weiToEthWithDecimal(s, Integer.parseInt(x) + s.length());

        }
        return number;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_plan;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {

        if (callBack != null) {
            callBack.cancel(data);
        }

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Lets the owner of the row act on a cancel tap for the plan it was given.
     */
    public interface CallBack {
        void cancel(SwapPlan data);
    }
}
