/*
 * Popup listing K-line time choices as tappable rows, with the current choice in yellow, plus a
 * settings entry whose visibility can be toggled. setData rebuilds every row from a string list
 * and hooks the settings text to open KLineSettingActivity. Tapping a row recolours the rows,
 * reports the row's text through Callback and closes the popup. initData does nothing, so rows
 * exist only after setData, which needs the bound views already in place.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.KLineActivity;
import com.FenroTix.io.activity.KLineSettingActivity;
import com.FenroTix.io.base.BasePop;

import java.util.ArrayList;

public class PopKLineTime extends BasePop {

    @Override
    protected int getContentViewId() {
        return R.layout.pop_kline_time;
    }

    @Override
    public void initData(View view, Context mContext) {

    }

    @BindView(R.id.ll_selected)
    LinearLayout mLlSelected;

    @BindView(R.id.tv_setting)
    TextView mTvSetting;

    public PopKLineTime(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setData(ArrayList<String> list, String seleceted) {
        // Clearing first keeps repeated setData calls from stacking duplicate rows, and keeps
        // child positions equal to list indices.
        mLlSelected.removeAllViews();
        mTvSetting.setOnClickListener(view -> {
            // The popup's context must be a KLineActivity, otherwise this cast throws when the
            // setting text is tapped.
            KLineSettingActivity.start(((KLineActivity) mContext));
            dismiss();
        });
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_kline_time, null, false);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(list.get(i));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.black_kline));
            // For example, a list [1m, 5m] with seleceted 5m makes the second row yellow and the
            // first white; seleceted must not be null.
            textView.setTextColor(mContext.getResources().getColor(seleceted.equals(list.get(i)) ? R.color.yellow : R.color.white));
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback, a tap changes nothing and leaves the popup open.
                    if (callback != null) {
                        for (int j = 0; j < mLlSelected.getChildCount(); j++) {
                            ((TextView)mLlSelected.getChildAt(j)).setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                        callback.getTitles(textView.getText().toString());
                        ((TextView)mLlSelected.getChildAt(finalI)).setTextColor(mContext.getResources().getColor(R.color.yellow));
                        dismiss();
                    }
                }
            });
            mLlSelected.addView(view);
        }
    }

    public void setSettingVisible(boolean visible) {
        mTvSetting.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void getTitles(String string);

    }
}
