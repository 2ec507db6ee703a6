package com.FenroTix.io.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FenroTix.io.R;

/**
 * The "load failed" panel of a list screen: a message the whole panel can be tapped on to retry.
 */
public class LoadErrorView extends LinearLayout {

    private final TextView mTvMessage;

    public LoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTvMessage = new TextView(context);
        mTvMessage.setGravity(Gravity.CENTER);
        mTvMessage.setText(R.string.load_error_retry);
        addView(mTvMessage);
    }

    public void setErrorMessage(String message) {
        mTvMessage.setText(message);
    }
}
