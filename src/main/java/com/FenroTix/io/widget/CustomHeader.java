/*
 * Builds the header in code as a centred row: a small ProgressBar followed by a status TextView,
 * padded on all sides by refresh_header_padding. The refresh layout takes this view from getView
 * and reports each state change to onStateChanged, which switches the text between refreshing and
 * done.
 */
package com.FenroTix.io.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.FenroTix.io.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Refresh header of the app's lists: a spinner and "refreshing".
 */
public class CustomHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTvState;

    public CustomHeader(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.refresh_header_padding);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall));
        mTvState = new TextView(activity);
        mTvState.setText(R.string.refreshing);
        addView(mTvState);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every state other than Refreshing, including pulling and release, shows the done text;
        // the spinner is never hidden here.
        mTvState.setText(newState == RefreshState.Refreshing ? R.string.refreshing : R.string.refresh_done);
    }
}
