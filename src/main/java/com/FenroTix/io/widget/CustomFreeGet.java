/*
 * Shows a withdrawal panel: callers push in a total, the held amount and the extraction amount as
 * strings, and set a button state. Taps arrive through onViewClicked. The withdraw button hands
 * off to the registered Callback unless the state is 1, and the two info labels show a fixed
 * toast. Click wiring and the view fields are filled by CustomFreeGet_ViewBinding.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ToastUtil;

public class CustomFreeGet extends BaseView {
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_receive)
    TextView mTvReceive;
    @BindView(R.id.tv_get_info)
    TextView mTvGetInfo;
    @BindView(R.id.tv_have)
    TextView mTvHave;
    @BindView(R.id.tv_get)
    TextView mTvGet;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ll_total)
    LinearLayout mLlTotal;
    @BindView(R.id.tv_receive_info)
    TextView mTvReceiveInfo;
    @BindView(R.id.ll_receive)
    LinearLayout mLlReceive;
    /**
     * State 0 shows the yellow button; any other value shows the grey one. Only 1 blocks the
     * callback in onViewClicked.
     */
    private int status = 0;

    public CustomFreeGet(Context context) {
        super(context);
    }

    public CustomFreeGet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFreeGet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_free_get;
    }

    public void setTotal(String st) {
        mTvTotal.setText(st);
    }

    public void setHave(String st) {
        // The raw amount string is passed through BigDecimalUtils.toNumber3 before display,
        // whereas setTotal shows its string unchanged.
        mTvHave.setText(BigDecimalUtils.toNumber3(st));
    }

    public void setExtraction(String st) {
        mTvReceive.setText(BigDecimalUtils.toNumber3(st));
    }

    public void setBtnStatus(int status) {
        this.status = status;
        if (status == 0) {
            mTvGet.setText("提fan");
            mTvGet.setBackground(getResources().getDrawable(R.drawable.btn_yellow_60));
        } else {
            mTvGet.setText("处理中");
            mTvGet.setBackground(getResources().getDrawable(R.drawable.bg_deep_gray_60));
        }
    }


    /**
     * A single handler serves all three ids, and the switch on view id routes each one.
     */
    @OnClick({R.id.tv_get_info, R.id.tv_get, R.id.tv_receive_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                // While status is 1 the tap is swallowed, so withdraw cannot fire again until
                // setBtnStatus(0) is called.
                if (status == 1) {
                    return;
                }
                // If no callback has been registered yet, the tap does nothing.
                if (callback != null) {
                    callback.withdraw();
                }
                break;
            case R.id.tv_get_info:
            case R.id.tv_receive_info:
                ToastUtil.toastView("详情可查看公告:\nFAN内转相关参数");
                break;
        }
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void withdraw();
    }
}
