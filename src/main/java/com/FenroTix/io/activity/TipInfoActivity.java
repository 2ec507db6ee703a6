/*
 * Detail screen for one tip. The tip arrives as a JSON string in the "data" extra, and loadData
 * parses it into a TipBean. It fills the title, the message and, when present, a formatted
 * creation time. Any failure while filling is logged, and fields set before the failure keep their
 * text.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.widget.CustomNavBar;

import java.util.TimeZone;

public class TipInfoActivity extends BaseActivity {

    @BindView(R.id.custom_nav_bar) CustomNavBar mCustomNavBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_msg) TextView mTvMsg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tip_info;
    }

    /**
     * data must be the JSON form of a TipBean, as TipListActivity produces with objectToJson.
     */
    public static void start(Context context, String data){
        Intent intent = new Intent(context ,TipInfoActivity.class);
        intent.putExtra("data" ,data);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCustomNavBar.setOnLelftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        String data = getIntent().getStringExtra("data");
        TipBean bean = JsonUtils.jsonToObject(data, TipBean.class);
        // If parsing yields null, the first getter throws inside this try; the result is only a
        // log entry and an unfilled screen.
        try {
            mTvTitle.setText(bean.getTitle());
            mTvMsg.setText(bean.getContext());
            if(!TextUtils.isEmpty(bean.getCreateTime())) {
                // On API levels below 26 the time is not formatted and the unknown string is shown
                // instead. An empty createTime leaves the time view untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // createTime must be numeric; parsing failure jumps to the catch, after
                    // title and text are already shown.
                    long timestamp = Long.parseLong(bean.getCreateTime());
                    // Converts the timestamp in the device's default time zone, then formats it
                    // with DateUtil.dtf5.
                    String format = DateUtil.dtf5.format(DateUtil.getDateTimeOfTimestamp(timestamp, TimeZone.getDefault().getID()));
                    mTvTime.setText(format);
                }else{
                    mTvTime.setText(getResources().getString(R.string.unknown));
                }
            }
        }catch (Exception e){
            Log.e("TipInfoActivity", "Failed to show tip", e);
        }
    }
}
