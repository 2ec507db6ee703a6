/*
 * Fills one VIP payment-record row: BaseView takes the layout from getLayoutId,
 * VIPRecordItem_ViewBinding sets the five TextView fields, and setData writes a VIPTransaction
 * into them. setData must run after binding, because every field it writes is one of the bound
 * views.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.DateUtil;

public class VIPRecordItem extends BaseView {

    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.tv_payCount)
    TextView mTvPayCount;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_hash)
    TextView mTvHash;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;

    public VIPRecordItem(Context context) {
        super(context);
    }

    public VIPRecordItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VIPRecordItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vip_record;
    }

    /**
     * Type 1 and type 2 map to fixed duration labels. Any other value, such as 0 or 3, shows the
     * trial label.
     */
    public void setData(VIPTransaction data) {

        if(data.getType()==1){
            mTvDuration.setText("1个月");
        }else if(data.getType()==2){
            mTvDuration.setText("1年");
        }else{
            mTvDuration.setText("试用");
        }

        // BigDecimalUtils.multipliy with "1000" returns a string that Long.parseLong reads later.
        // parseLong throws NumberFormatException unless that string is a whole number within long
        // range.
        String end = BigDecimalUtils.multipliy(data.getEndTime(),"1000");
        if(TextUtils.isEmpty(data.getStartTime())){
            mTvStartTime.setText("-");
        }else{
            String start = BigDecimalUtils.multipliy(data.getStartTime(),"1000");
            // Only the start time depends on API 26. Below it the start shows "未知", while the end
            // time is still formatted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mTvStartTime.setText(DateUtil.formatDate(Long.parseLong(start), "yyyy-MM-dd HH:mm"));
            } else {
                mTvStartTime.setText("未知");
            }
        }
        mTvEndTime.setText(DateUtil.formatDate(Long.parseLong(end), "yyyy-MM-dd HH:mm"));
        mTvHash.setText(TextUtils.isEmpty(data.getTransactionHash()) ? "" : data.getTransactionHash());
        mTvPayCount.setText(data.getPaymentAmount()+" MSG");
        // The listener captures this call's data. Each setData replaces it, so a click copies the
        // hash of the record shown last.
        mTvHash.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyUtils.getInstance().copyToClipboard(data.getTransactionHash());
            }
        });
    }
}
