/*
 * Fills one transfer row from a WhaleTransferDTO: time, counterpart address, signed amount and a
 * status icon. setData clears the row, then fills it inside a try block. A transfer with a hash
 * goes to setIn or setOut by direction, and one without a hash gets the failed state. The count
 * view's first colour is saved on the first call, because setIn and setOut replace it.
 */
package com.FenroTix.io.itemBean.whale;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.DateUtil;

import java.util.TimeZone;

public class WhaleTransferView extends BaseView {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Holds the constructor's context; each constructor sets it.
     */
    private Context context;
    /**
     * Holds the text colours the count view had before any setData call. They are restored for
     * failed transfers, so a reused row does not keep the green or red of an earlier transfer.
     */
    private ColorStateList mDefaultCountColor;

    public WhaleTransferView(Context context) {
        super(context);
        this.context = context;
    }

    public WhaleTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WhaleTransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_whale_transfer;
    }

    public void setData(WhaleDetailListBean.WhaleTransferDTO data, int from) {
        // The row is cleared first, so an exception part-way leaves this item's values set so far
        // and no values from an earlier item.
        if (mDefaultCountColor == null) {
            mDefaultCountColor = mTvCount.getTextColors();
        }
        mTvTime.setText("");
        mTvAddress.setText("");
        mTvCount.setText("");
        mIvStatus.setImageDrawable(null);
        try {
            String time;
            // Below API 26 the time is "未知". Otherwise the block time, narrowed to an int, is
            // formatted in the default zone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                time = DateUtil.dtf7.format(DateUtil.getDateTimeOfTimestamp(data.getBlockTime().intValue(),
                        TimeZone.getDefault().getID()));
            } else {
                time = "未知";
            }
            mTvTime.setText(time);

            // Direction 1 shows the sender's address, and any other value shows the recipient's.
            if(data.getDirection().intValue() == 1){
                //转入
                mTvAddress.setText(data.getFromAddress());
            }else{
                //转出
                mTvAddress.setText(data.getToAddress());
            }

            // The listener reads the view's text at click time, so it copies whichever address the
            // row shows then.
            mTvAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CopyUtils.getInstance().copyToClipboard(mTvAddress.getText().toString());
                }
            });

            // An empty hash marks the transfer as failed. The row shows "失败" with the fail icon
            // in the default colour and no amount.
            if (TextUtils.isEmpty(data.getTransactionHash())) {
                mTvCount.setTextColor(mDefaultCountColor);
                mTvCount.setText("失败");
                mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fail));
            } else {
                // Uses the same direction test as the address: 1 goes to setIn, and any other
                // value goes to setOut.
                if (data.getDirection().intValue() == 1) {
                    setIn(data);
                } else {
                    setOut(data);
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Marks an incoming transfer: "+" before numberFormatFunction's text, green text, and the
     * incoming success icon.
     */
    private void setIn(WhaleDetailListBean.WhaleTransferDTO data) {
        String amount = "+" + BigDecimalUtils.numberFormatFunction(data.getAmount());
        mTvCount.setText(amount);
        mTvCount.setTextColor(getResources().getColor(R.color.green_text));
        mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_success_in));
    }

    /**
     * Mirrors setIn for outgoing transfers: "-" prefix, red text, and the outgoing success icon.
     */
    private void setOut(WhaleDetailListBean.WhaleTransferDTO data) {
        String amount = "-" + BigDecimalUtils.numberFormatFunction(data.getAmount());
        mTvCount.setText(amount);
        mTvCount.setTextColor(getResources().getColor(R.color.red_text));
        mIvStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_success_out));
    }

}
