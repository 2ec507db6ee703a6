/*
 * Centered popup that shows an ad-watch progress bar with a movable percentage label and a
 * withdraw button that unlocks at 100. The count is set in the constructor or later through
 * setProgress, stored in progress, and pushed to the views once they exist. Both button clicks are
 * forwarded to an optional Callback. The label position depends on measured widths, so setProgress
 * runs again after layout via post and again whenever the window gains focus.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class PopADCount extends CenterPopupView {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_pro)
    TextView mTvPro;
    @BindView(R.id.pro)
    ProgressBar mPro;
    @BindView(R.id.rl_pro)
    RelativeLayout mRlPro;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;

    /**
     * Last count given, kept so it can be applied again once the views are bound and measured.
     */
    private int progress = 0;

    public PopADCount(Context context, int progress) {
        super(context);
        this.progress = progress;
    }

    public PopADCount(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        mLlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showAD();
                }
            }
        });
        mTvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored count, not the bar, so withdraw is refused below 100 even when
                // a callback is set.
                if (progress<100){
                    ToastUtil.toastView("当前广告观看次数不足");
                }else {
                    if (callback != null) {
                        callback.withdraw();
                    }
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                setProgress(progress);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ad_count;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void showAD();

        void withdraw();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before binding the views are null, so the value is only stored here and drawn later.
        if (mPro == null || mTvPro == null || mTvWithdraw == null) return;
        mPro.setProgress(progress);
        mTvPro.setText(progress + "");
        if (progress >= 100) {
            mTvWithdraw.setBackground(getResources().getDrawable(R.drawable.btn_yellow_60));
            mTvWithdraw.setTextColor(getResources().getColor(R.color.black));
        } else {
            mTvWithdraw.setBackground(getResources().getDrawable(R.drawable.btn_gray_60));
            mTvWithdraw.setTextColor(getResources().getColor(R.color.white));
        }
        int pro = mPro.getProgress();
        int proW = mPro.getWidth();
        int textW = mTvPro.getWidth();
        ViewGroup.LayoutParams layoutParams = mTvPro.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Computed in int arithmetic and then widened: with progress 50 and a 400 px bar this is
        // 200.
        double pro_position = pro * proW / 100;
        // With a 40 px label at progress 50, neither edge case holds and the margin is 200 - 28 =
        // 172. At 100, 400 + 20 exceeds 400 and the margin is pinned to 340. At 5, the point 20 is
        // under 28, so the label stays 3 dp from the start.
        if (pro_position + textW * 0.5 > proW) {
            mParams.leftMargin = proW - 60;
        } else if (pro_position < textW * 0.7) {
            mParams.leftMargin = DensityUtil.dp2px(3);
        } else {
            mParams.leftMargin = (int) (pro_position - textW * 0.7);
        }
        mTvPro.setLayoutParams(mParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            setProgress(progress);
        }
    }
}
