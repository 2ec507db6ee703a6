/*
 * Centered popup that offers two choices. A tap on either choice closes the popup and then calls
 * the matching callback method. The taps reach onViewClicked through the @OnClick binding that
 * ButterKnife.bind sets up in onCreate.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopWithdraw extends CenterPopupView {
    public PopWithdraw(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_withdraw;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void useBNB();

        void useAD();
    }


    @OnClick({R.id.tv_bnb, R.id.tv_ad})
    public void onViewClicked(View view) {
        // With no callback set, a tap still closes the popup; ids other than the two listed do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_bnb:
                dismiss();
                if (callback != null) {
                    callback.useBNB();
                }
                break;
            case R.id.tv_ad:
                dismiss();
                if (callback != null) {
                    callback.useAD();
                }
                break;
        }
    }
}
