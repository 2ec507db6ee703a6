/*
 * Builds one row per chart period from two parallel tables and saves the tapped period as the
 * chart's period. Each row's title is yellow when its code equals the stored period and black
 * otherwise. A tap stores the code, returns RESULT_CODE to KLineActivity, which opened this screen
 * for a result with REQUEST_CODE, and closes the screen.
 */
package com.FenroTix.io.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.utils.SpUtil;

/**
 * K-line settings: the periods of the "more" list; the one tapped becomes the chart's period
 * (LOCALE_KLINE_TIME_TYPE, the codes KLineActivity uses), which the chart opens with.
 */
public class KLineSettingActivity extends BaseActivity {
    @BindView(R.id.ll_times)
    LinearLayout mLlTimes;

    /**
     * Parallel to TITLES, so entry i of both arrays describes the same period; both must change
     * together and stay the same length.
     */
    private static final int[] TYPES = {3, 12, 6, 7, 8, 9, 10};
    private static final int[] TITLES = {R.string.min_30, R.string.hour_4, R.string.hour_6, R.string.hour_12, R.string.day_1, R.string.day_3, R.string.week_1};

    public static void start(KLineActivity activity) {
        activity.startActivityForResult(new Intent(activity, KLineSettingActivity.class), KLineActivity.REQUEST_CODE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kline_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int i = 0; i < TYPES.length; i++) {
            // Copied into a local so that the click lambda captures this row's code; the loop
            // index is not effectively final.
            int type = TYPES[i];
            View view = LayoutInflater.from(this).inflate(R.layout.item_kline_time, mLlTimes, false);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(TITLES[i]);
            textView.setTextColor(getResources().getColor(SpUtil.getKLineTimeType() == type ? R.color.yellow : R.color.black));
            view.setOnClickListener(v -> {
                SpUtil.setKLineTimeType(type);
                setResult(KLineActivity.RESULT_CODE);
                finish();
            });
            mLlTimes.addView(view);
        }
    }

    @Override
    protected void loadData() {
    }
}
