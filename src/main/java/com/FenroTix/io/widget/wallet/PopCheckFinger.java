/*
 * A centered dialog with a fingerprint image and a cancel button. Tapping the image only notifies
 * the registered Callback and leaves the dialog open, so the caller decides when to close it;
 * cancel closes it without any notification.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopCheckFinger extends CenterPopupView {
    public PopCheckFinger(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // Binding runs before super.onCreate, so the click handlers are attached as soon as the
        // dialog content exists.
        ButterKnife.bind(this);
        super.onCreate();
    }

    @OnClick({R.id.img_finger, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finger:
                if (callback != null)
                    callback.back();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_check_finger;

    }

    /**
     * When it is null, tapping the fingerprint image does nothing.
     */
    private Callback callback;

    public interface Callback {
        void back();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
