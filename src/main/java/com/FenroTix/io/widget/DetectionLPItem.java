/*
 * Displays one holder row: address, formatted balance, percentage and a lock marker. The overload
 * taking LpHoldersBean also lists lock details under the row, while the HoldersBean overload only
 * toggles the lock icon. Both overloads hide the row for null input and return the view so it can
 * be added to a parent.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.ContractSecurityBean;
import com.FenroTix.io.utils.BigDecimalUtils;

public class DetectionLPItem extends BaseView {


    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;

    public DetectionLPItem(Context context) {
        super(context);
    }

    public DetectionLPItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectionLPItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lp_detection;
    }


    public View setData(ContractSecurityBean.LpHoldersBean hb) {


        if (hb == null) {
            mRlRoot.setVisibility(GONE);
            return this;
        }

        String address = "";


        // is_locked must be non-null. Only the text "1", compared ignoring case, shows the lock
        // icon, and any other value hides it.
        if (hb.getIs_locked().equalsIgnoreCase("1")) {
            mIvLock.setVisibility(VISIBLE);

            if (hb.getLocked_detail() != null && hb.getLocked_detail().size() > 0) {

                // Rows are added only when at least one lock detail exists. They are appended to
                // mLlTime as a header row of three column labels, followed by one
                // DetectionLockItem per entry with its amount, opt time and end time. Nothing here
                // removes rows added by an earlier call.
                mLlTime.setVisibility(VISIBLE);

                mLlTime.addView(new DetectionLockItem(getContext()).setData("数量",
                        "锁定日期", "解锁日期"));

                for (ContractSecurityBean.LpHoldersBean.LockedDetailBean bn : hb.getLocked_detail()) {
                    mLlTime.addView(new DetectionLockItem(getContext()).setData(bn.getAmount(), bn.getOpt_time(), bn.getEnd_time()));

                }

            }

        } else {
            mIvLock.setVisibility(GONE);
        }

        address = hb.getAddress();

        mTvAddress.setText(address);
        // The balance is formatted by BigDecimalUtils.walletCount. The percent is passed with
        // "100" to multipliy, and the result goes through toNumber2 before display.
        mTvCount.setText(BigDecimalUtils.walletCount(hb.getBalance()));
        String bai = BigDecimalUtils.multipliy(hb.getPercent(), "100");
        // The text format here is "(" + value + "% )", with a space before the closing bracket.
        mTvPercent.setText("(" + BigDecimalUtils.toNumber2(bai) + "%" + " )");


        return this;

    }

    public View setData(ContractSecurityBean.HoldersBean hb) {


        if (hb == null) {
            mRlRoot.setVisibility(GONE);
            return this;
        }

        String address = "";


        if (hb.getIs_locked().equalsIgnoreCase("1")) {
            mIvLock.setVisibility(VISIBLE);
        } else {
            mIvLock.setVisibility(GONE);
        }

        address = hb.getAddress();

        mTvAddress.setText(address);
        mTvCount.setText(BigDecimalUtils.walletCount(hb.getBalance()));
        String bai = BigDecimalUtils.multipliy(hb.getPercent(), "100");
        // This overload writes " (" + value + "%)", with the space before the opening bracket
        // instead.
        mTvPercent.setText(" (" + BigDecimalUtils.toNumber2(bai) + "%)");

        return this;


    }
}
