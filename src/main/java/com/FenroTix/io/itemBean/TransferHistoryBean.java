/*
 * Binds one trade-history row from a TransferHistory. An approval shows only name, time and an
 * approve badge. A buy or sell, planned or immediate, also shows count, unit price, USD unit price
 * and USD total. A status area then shows success, failure, or a pending progress bar with an
 * optional cancel button that posts an EventBus event. setData may also slide the row in, and
 * setProgress runs a countdown that moves the bar forward. Amount strings pass through
 * unNumberFormat, which strips commas and expands a parenthesised notation before BigDecimalUtils
 * formats them.
 */
package com.FenroTix.io.itemBean;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class TransferHistoryBean extends BaseView {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_n1)
    TextView mTvN1;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.tv_n2)
    TextView mTvN2;
    @BindView(R.id.tv_onePrice)
    TextView mTvOnePrice;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.ll_root)
    RelativeLayout mLlRoot;
    @BindView(R.id.tv_n4)
    TextView mTvN4;
    @BindView(R.id.tv_onePrice_u)
    TextView mTvOnePriceU;
    @BindView(R.id.tv_n5)
    TextView mTvN5;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.progress_status)
    ProgressBar mProgressStatus;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    private Context context;
    /**
     * Origin of the list, stored by setData; 0 is the only value that allows the cancel button.
     */
    private int from = 0;
    /**
     * Held so that a rebind can cancel the previous timer before starting a new one.
     */
    private CountDownTimer mProgressTimer;

    public TransferHistoryBean(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setData(TransferHistory data, boolean isUpDown, int from) {
        // Any exception is logged and ends binding, leaving the remaining views as they were.
        try {
            this.from = from;
            if (isUpDown) {
                FlipAnimatorXViewShow();
            }
            if (data.getIsApprove()) {
                if (!TextUtils.isEmpty(data.getName())) {
                    mTvName.setText(data.getName());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mTvTime.setText(DateUtil.formatDate(data.getTime(), "MM-dd HH:mm"));
                } else {
                    mTvTime.setText("未知");
                }
                // Approvals have no amounts, so the count, the price rows and the clock icon are
                // hidden.
                mLl1.setVisibility(View.GONE);
                mTvN2.setVisibility(View.GONE);
                mTvCount.setVisibility(View.GONE);
                mLl2.setVisibility(View.GONE);
                mIvTime.setVisibility(View.GONE);
                mTvType.setText(getResources().getString(R.string.approve));
                mTvType.setTextColor(getResources().getColor(R.color.blue_text));
                mTvType.setBackground(getResources().getDrawable(R.drawable.bg_approve));
            } else {
                // Shown again here because an earlier approval binding of this view may have
                // hidden them.
                mLl1.setVisibility(View.VISIBLE);
                mTvN2.setVisibility(View.VISIBLE);
                mTvCount.setVisibility(View.VISIBLE);
                mLl2.setVisibility(View.VISIBLE);
                // getIsPlan is checked for null, so a missing flag counts as an immediate trade
                // and hides the clock icon.
                if (data.getIsPlan() != null && data.getIsPlan()) {
                    mIvTime.setVisibility(View.VISIBLE);
                    if (data.getIsBuy()) {
                        mTvType.setText(getResources().getString(R.string.planBuy));
                        mTvType.setTextColor(getResources().getColor(R.color.green_text));
                        mTvType.setBackground(getResources().getDrawable(R.drawable.bg_buy));
                    } else {
                        mTvType.setText(getResources().getString(R.string.planSell));
                        mTvType.setTextColor(getResources().getColor(R.color.red_text));
                        mTvType.setBackground(getResources().getDrawable(R.drawable.bg_sell));
                    }
                } else {
                    mIvTime.setVisibility(View.GONE);
                    if (data.getIsBuy()) {
                        mTvType.setText(getResources().getString(R.string.toBuy));
                        mTvType.setBackground(getResources().getDrawable(R.drawable.bg_buy));
                        mTvType.setTextColor(getResources().getColor(R.color.green_text));
                    } else {
                        mTvType.setText(getResources().getString(R.string.toSell));
                        mTvType.setTextColor(getResources().getColor(R.color.red_text));
                        mTvType.setBackground(getResources().getDrawable(R.drawable.bg_sell));
                    }
                }
                if (!TextUtils.isEmpty(data.getName())) {
                    // The name is expected as BASE/QUOTE. The count uses split[0] and the unit
                    // price uses split[1] when the name has one, and no quote suffix otherwise.
                    String[] split = data.getName().split("/");
                    mTvName.setText(data.getName());
                    if (!TextUtils.isEmpty(data.getCount())) {
                        // The count is formatted by save4Valid with 4 and followed by the base
                        // symbol. For example, count "1,250.5" with name "ETH/USDT" gives the
                        // formatted 1250.5 plus " ETH".
                        mTvCount.setText(BigDecimalUtils.save4Valid(unNumberFormat(data.getCount()), 4) + " " + split[0]);
                    }
                    // A zero time leaves the previous time text.
                    if (data.getTime() != 0) {
                        mTvTime.setText(DateUtil.formatDate(data.getTime(), "MM-dd HH:mm"));
                    }
                    if (!TextUtils.isEmpty(data.getOnePrice())) {
                        mTvOnePrice.setText(BigDecimalUtils.numberFormat2(unNumberFormat(data.getOnePrice())) + " " + (split.length > 1 ? split[1] : ""));
                    }
                    if (!TextUtils.isEmpty(data.getGoldPrice())) {
                        //计算U单价
                        mTvOnePriceU.setText(BigDecimalUtils.numberFormat2(unNumberFormat(data.getGoldPrice())) + " USD");
                    }
                    // The USD total is goldPrice × count after both are unformatted. For example,
                    // "2.5" and "1,000" multiply as 2.5 × 1000 = 2500 before formatting.
                    if (!TextUtils.isEmpty(data.getGoldPrice()) && !TextUtils.isEmpty(data.getCount())) {
                        //数量*U单价 总金额
                        mTvAmount.setText(BigDecimalUtils.numberFormat2(BigDecimalUtils.multipliy(unNumberFormat(data.getGoldPrice()),
                                unNumberFormat(data.getCount()))) + " USD");
                    }
                }
            }


            // Hidden by default so that only the pending branch can reveal it. Statuses other than
            // 0, 1 and 2 leave both the text and progress areas as previously set.
            mTvCancel.setVisibility(View.GONE);
            if (data.getStatus() == 1) {
                mTvStatus.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.GONE);
                mTvStatus.setText(getResources().getString(R.string.success));
                mTvStatus.setTextColor(getResources().getColor(R.color.green_text));
            } else if (data.getStatus() == 2) {
                mTvStatus.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.GONE);
                mTvStatus.setText(getResources().getString(R.string.fail));
                mTvStatus.setTextColor(getResources().getColor(R.color.red_text));
            } else if (data.getStatus() == 0) {
                //开启进度
                setProgress();
                // Cancel is offered only on chain ID 10001 and only when from is 0.
                if (SpUtil.getChainNet().getChainID() == 10001 && from == 0) {
                    mTvCancel.setVisibility(View.VISIBLE);
                }
                mLlStatus.setVisibility(View.VISIBLE);
                mTvStatus.setVisibility(View.GONE);
            }
            mTvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subscribers receive the pair address under the "CancelPendingActivity" key;
                    // data is the one captured at binding time.
                    EventBus.getDefault().post(new Event("CancelPendingActivity", data.getPairAddress()));
                }
            });
        } catch (Exception e) {
            Log.i("TAG", "setData: "+e.getMessage());
        }
    }

    /**
     * Starts at 0 and ticks every 50 ms for 5 s, about 100 ticks. Each tick adds 1, but values of
     * 90 or more are not set, so the bar stops at 89. onFinish does nothing, leaving the bar there
     * until the next rebind.
     */
    private void setProgress() {
        mProgressStatus.setProgress(0);
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
        }
        mProgressTimer = new CountDownTimer(5000, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                int pro = mProgressStatus.getProgress() + 1;
                if (pro < 90) {
                    mProgressStatus.setProgress(pro);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public void FlipAnimatorXViewShow() {
        // Slides the root from 300 px above its place down to 0 over the 800 ms set at the start
        // call.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlRoot, "translationY", -300, 0f);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLlRoot, "alpha", 1f, 0f);

        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator1.cancel();
                mLlRoot.setAlpha(1);
                animator.setDuration(500).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(800).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_transfer_history;
    }

    /**
     * Turns a display amount into a plain numeric string. A null or empty input gives "0", and
     * commas are removed. A value with a parenthesised part drops the text before "(" and uses the
     * digit count inside the parentheses. For "0.0(3)45" the count is 3 and the tail is "45", so
     * weiToEthWithDecimal("45", 3 + 2 = 5) produces the result. A "(" without ")" makes substring
     * throw, and setData's catch logs it.
     */
    private String unNumberFormat(String in) {
        if (TextUtils.isEmpty(in)) {
            return "0";
        }
        String replaceAll = in.replaceAll(",", "");
        if (replaceAll.contains("(")) {
            int len = replaceAll.length();
            int fir = replaceAll.indexOf("(");
            int end = replaceAll.indexOf(")");
            String decimalDot = replaceAll.substring(fir + 1, end);
            replaceAll = replaceAll.substring(end + 1, len);
            replaceAll = BigDecimalUtils.weiToEthWithDecimal(replaceAll, Integer.parseInt(decimalDot) + replaceAll.length());
        }
        return replaceAll;
    }
}
