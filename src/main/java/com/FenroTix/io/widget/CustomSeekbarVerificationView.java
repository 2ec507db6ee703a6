/*
 * Provides a slide-to-verify control: the user drags the mSbProgress thumb, and only a drag that
 * reaches the maximum counts as passing. initData is called from all three constructors. It
 * attaches a listener that locks the bar in its passed state and reports success through the
 * optional Callback, while releasing the thumb early snaps it back to the start. setCallback has
 * to be called before the bar reaches its maximum, or success is not delivered.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class CustomSeekbarVerificationView extends BaseView {

    @BindView(R.id.sb_progress)
    SlidingVerification mSbProgress;
    @BindView(R.id.tv_top)
    TextView mTvTop;


    public CustomSeekbarVerificationView(Context context) {

        super(context);
        initData();
    }

    public CustomSeekbarVerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomSeekbarVerificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * mSbProgress must be bound by the time the superclass constructor returns, because this runs
     * right after super and dereferences the field.
     */
    public void initData() {
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("cyc", "onStopTrackingTouch: " + seekBar.getProgress());
                // Example with max 100: once progress reaches 100, the thumb is swapped to
                // check_pass and progress is pinned at 100. The bar is then disabled so it can no
                // longer be dragged, and mTvTop is shown.
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    seekBar.setThumb(CustomSeekbarVerificationView.this.getResources().getDrawable(R.mipmap.check_pass));
                    seekBar.setThumbOffset(seekBar.getMax() + 45);
                    seekBar.setProgress(seekBar.getMax());
                    seekBar.setEnabled(false);
                    mTvTop.setVisibility(View.VISIBLE);

                    if (callback != null) {
                        callback.success();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                // Example with max 100: releasing at 80 resets progress to 0 and restores the
                // seekbar_thumb drawable with zero offset. A release at the maximum leaves the
                // passed state alone.
                if (seekBar.getProgress() < seekBar.getMax()) {

                    seekBar.setThumb(CustomSeekbarVerificationView.this.getResources().getDrawable(R.mipmap.seekbar_thumb));
                    seekBar.setThumbOffset(0);
                    seekBar.setProgress(0);
                    seekBar.setProgress(0);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_seek_verification;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void success();
    }
}
