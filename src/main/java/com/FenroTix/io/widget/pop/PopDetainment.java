/*
 * Shows a centered message popup with two buttons whose texts can be overridden per instance. The
 * strings given to the full constructor are applied in onCreate once ButterKnife has filled the
 * view fields, and each one replaces the layout's text only when it is non-empty. Tapping the back
 * button reports to the Callback and leaves the popup open. Tapping the dismiss button closes the
 * popup without notifying anyone.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopDetainment extends CenterPopupView {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_dismiss)
    TextView mTvDismiss;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    /**
     * A null or empty string keeps the text defined in the layout for that view.
     */
    private String strContent;
    private String strDismiss;
    private String strBack;
    private Callback callback;

    /**
     * Leaves every text and the callback null, so the layout texts show and back taps do nothing
     * until setCallback is called.
     */
    public PopDetainment(Context context) {
        super(context);
    }

    public PopDetainment(Context context, String strContent, String strDismiss, String strBack, Callback callback) {
        super(context);
        this.strContent = strContent;
        this.strDismiss = strDismiss;
        this.strBack = strBack;
        this.callback = callback;
    }


    @Override
    protected void onCreate() {
        // Fills the annotated view fields, which the lines below dereference.
        ButterKnife.bind(this);
        super.onCreate();
        if (!TextUtils.isEmpty(strBack)) {
            mTvBack.setText(strBack);
        }
        if (!TextUtils.isEmpty(strContent)) {
            mTvContent.setText(strContent);
        }
        if (!TextUtils.isEmpty(strDismiss)) {
            mTvDismiss.setText(strDismiss);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_detainment;
    }


    @OnClick({R.id.tv_back, R.id.tv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back only notifies the callback; closing the popup is left to the caller.
                if (callback != null) callback.back();
                break;
            case R.id.tv_dismiss:
                // Dismiss closes the popup and fires no callback.
                dismiss();
                break;
        }
    }

    public interface Callback {
        void back();
    }
}
