/*
 * Shows one notice passed in as JSON: start() puts the string in the "data" extra, and loadData
 * parses it into a TipBean and fills the title, message and time views. FreeMsgListActivity opens
 * this screen with the tapped TipBean serialized by JsonUtils.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.JsonUtils;

import java.time.LocalDateTime;
import java.util.TimeZone;

public class FreeMsgInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, FreeMsgInfoActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_msg_info;
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusColor(getColor(R.color.colorPrimaryDark));
        setAndroidNativeLightStatusBar(getActivity(), false);
    }

    @Override
    protected void loadData() {
        String data = getIntent().getStringExtra("data");
        TipBean bean = JsonUtils.jsonToObject(data, TipBean.class);
        // A null bean throws at the first getter and nothing is filled in. A non-numeric
        // createTime throws after the title and message are shown.
        try {
            mTvTitle.setText(bean.getTitle());
            mTvMsg.setText(bean.getContext());
            // An empty createTime leaves the time view as it was laid out.
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                // java.time.LocalDateTime needs API 26 (O), so older devices get the unknown
                // string instead of a time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // createTime holds a numeric timestamp as a string; DateUtil turns it into a
                    // local date-time in the device's default time zone before dtf5 formats it.
                    long timestamp = Long.parseLong(bean.getCreateTime());
                    LocalDateTime parse = DateUtil.getDateTimeOfTimestamp(timestamp, TimeZone.getDefault().getID());
                    String replytimes = DateUtil.dtf5.format(parse);
                    mTvTime.setText(replytimes);
                } else {
                    mTvTime.setText(getResources().getString(R.string.unknown));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Bound by ButterKnife to the back arrow; it finishes this screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        this.finish();
    }
}
