/*
 * Binds one notice entry from a TipBean: title, body text and a formatted creation time. An empty
 * title or body becomes an empty string.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.utils.DateUtil;

import java.time.LocalDateTime;
import java.util.TimeZone;

public class TipItemBean extends BaseView {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rl_info)
    RelativeLayout mRlInfo;

    public TipItemBean(@NonNull Context context) {
        super(context);
    }

    public TipItemBean(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipItemBean(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * createTime must be a numeric timestamp string. A non-numeric value throws inside the try,
     * and the time text is then cleared.
     */
    public void setData(TipBean tips) {
        try {
            mTvTitle.setText(TextUtils.isEmpty(tips.getTitle()) ? "" : tips.getTitle());
            mTvContent.setText(!TextUtils.isEmpty(tips.getContext()) ? tips.getContext() : "");
            if (!TextUtils.isEmpty(tips.getCreateTime())){
                // An empty createTime skips this block, leaving the time text from any earlier
                // binding.
                long l = Long.parseLong(tips.getCreateTime());
                String format;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Converted in the device's default time zone, so the same tip shows different
                    // clock times in different zones. Below API 26 a fixed placeholder text
                    // replaces it.
                    LocalDateTime dateTimeOfTimestamp = DateUtil.getDateTimeOfTimestamp(l, TimeZone.getDefault().getID());
                    format = DateUtil.dtf5.format(dateTimeOfTimestamp);
                } else {
                    format = "未知";
                }
                mTvTime.setText(format);
            }
        } catch (Exception e) {
            // Only the time is cleared; a title and content set before the failure stay.
            mTvTime.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tip_list;
    }
}
