/*
 * Shows a tip message with its title and creation time. setData always writes the title. It then
 * parses the creation time as a numeric timestamp and formats it with DateUtil in the device's
 * time zone.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.utils.DateUtil;

import java.time.LocalDateTime;
import java.util.TimeZone;

public class FreeMsgItemBean extends BaseView {
    public FreeMsgItemBean(Context context) {
        super(context);
    }

    public FreeMsgItemBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeMsgItemBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_msg_list;
    }
    /**
     * createTime must parse as a long. If it doesn't, the exception is swallowed and the time
     * is cleared; the title is still set.
     */
    public void setData(TipBean tipBean){
        try {
            // A null or empty title becomes an empty string, so the row never keeps an older
            // title.
            mTvTitle.setText(TextUtils.isEmpty(tipBean.getTitle())?"":tipBean.getTitle());
            // An empty creation time skips the time update entirely, leaving mTvTime unchanged.
            if (!TextUtils.isEmpty(tipBean.getCreateTime())){
                long time = Long.parseLong(tipBean.getCreateTime());
                String format = "未知";
                // java.time needs API 26 (O). On older devices the placeholder string set just
                // above is shown instead of a formatted time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The device's default zone is used, so the same timestamp can show a
                    // different time on devices set to other zones.
                    LocalDateTime localDateTimeOfTimestamp = DateUtil.getDateTimeOfTimestamp(time, TimeZone.getDefault().getID());
                    format = DateUtil.dtf5.format(localDateTimeOfTimestamp);
                }
                mTvTime.setText(format);
            }
        }catch (Exception e){
            mTvTime.setText("");

        }


    }
}
