/*
 * Shows a list of selectable time titles for a K-line chart, plus a link to its settings screen.
 * setData rebuilds the rows on every call. It highlights the row equal to the current title in
 * yellow and shows the others in white. A row tap, when a callback is set, repaints all rows
 * white, reports the tapped text through Callback.getTitles, highlights that row and dismisses the
 * popup. The settings view opens KLineSettingActivity and dismisses.
 */
package com.FenroTix.io.widget.pop;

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

    private Callback callback;
    @BindView(R.id.ll_selected)
    LinearLayout mLlSelected;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;

    public PopKLineTime(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Needs the bound views, a non-null title and a non-null titles list. Calling it again clears
     * the previous rows first.
     */
    public void setData(ArrayList<String> titles, String title) {
        mLlSelected.removeAllViews();
        mTvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to KLineActivity, so the popup must be created from that
                // activity or the tap throws.
                KLineSettingActivity.start((KLineActivity) mContext);

                PopKLineTime.this.dismiss();
            }
        });
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of the index lets the click listener find its own row later.
            final int finalI = i;
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_kline_time, null, false);
            final TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(titles.get(i));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.black_kline));
            // Example: with titles ["1m", "5m"] and title "5m", "5m" is drawn yellow and "1m"
            // white.
            textView.setTextColor(mContext.getResources().getColor(title.equals(titles.get(i)) ? R.color.yellow : R.color.white));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a callback a tap changes nothing and the popup stays open.
                    if (callback != null) {
                        for (int i = 0; i < mLlSelected.getChildCount(); i++) {
                            ((TextView) mLlSelected.getChildAt(i)).setTextColor(mContext.getResources().getColor(R.color.white));

                        }
                        callback.getTitles(textView.getText().toString());

                        ((TextView) mLlSelected.getChildAt(finalI)).setTextColor(mContext.getResources().getColor(R.color.yellow));
                        PopKLineTime.this.dismiss();
                    }
                }
            });
            // The order of the rows follows titles, which is why finalI matches the child index.
            mLlSelected.addView(view);
        }
    }

    /**
     * Shows or hides the settings view. Hidden uses GONE, so it takes no space.
     */
    public void setSettingVisible(boolean isVisible) {
        mTvSetting.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pop_kline_time;
    }

    @Override
    public void initData(View rootView, Context mContext) {

    }


    public interface Callback {
        void getTitles(String title);
    }
}
