/*
 * Configures a two-button confirmation popup built on BasePop, using the layout that
 * getContentViewId returns. The container scales in when initData runs, and chained setters fill
 * in the title, message, button labels and colours. A tap on either button runs the matching
 * listener, if one is set, and then scales the container out.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BasePop;

public class TwoButtonPopUtils extends BasePop {

    @BindView(R.id.tv_pop_title)
    TextView mTvPopTitle;
    @BindView(R.id.tv_pop_content)
    TextView mTvPopContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_root_pop)
    LinearLayout mLlRootPop;


    public TwoButtonPopUtils(Context context) {
        super(context);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.pop_two_button_tip;
    }

    @Override
    public void initData(View mContentView, Context context) {
        startScaleInAnimate(mLlContainer);
    }

    /**
     * 设置pop的显示内容
     *
     * @param contentText
     * @return
     */
    public TwoButtonPopUtils setContent(String contentText) {
        // Each setter writes straight to a bound view and returns this so calls can be chained;
        // the setters work only after the views are bound.
        mTvPopContent.setText(contentText);
        return this;
    }


    /**
     * 设置pop的显示标题内容
     *
     * @param titleText
     * @return
     */
    public TwoButtonPopUtils setTitle(String titleText) {
        mTvPopTitle.setText(titleText);
        return this;
    }

    /**
     * 设置按钮颜色
     *
     * @param sureColor
     * @param cancleColor
     * @return
     */
    public TwoButtonPopUtils setButtonColor(int sureColor, int cancleColor) {
        mTvSure.setTextColor(sureColor);
        mTvCancel.setTextColor(cancleColor);
        return this;
    }

    /**
     * 设置按钮文本内容
     *
     * @param sureBtn
     * @param cancleBtn
     * @return
     */
    public TwoButtonPopUtils setButtonName(String sureBtn, String cancleBtn) {
        mTvSure.setText(sureBtn);
        mTvCancel.setText(cancleBtn);
        return this;
    }


    /**
     * 隐藏取消按钮
     *
     * @return
     */
    public TwoButtonPopUtils setCancelButtonGone() {
        // Hides the divider along with the cancel button, leaving only the sure button visible.
        mViewLine.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        return this;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClick(view);
                }
                break;
            case R.id.tv_sure:
                if (onClickSureListener != null) {
                    onClickSureListener.onClick(view);
                }
                break;
        }
        // This runs after either button, whether or not a listener is set, so every tap plays the
        // scale-out animation after its listener returns.
        startScaleoutAnimate(mLlContainer);
    }
}
