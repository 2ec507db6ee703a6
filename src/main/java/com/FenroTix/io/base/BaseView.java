/*
 * FrameLayout base for custom views. Both shorter constructors chain to the three-argument one,
 * which inflates getLayoutId() into this view, binds ButterKnife, and sets match-parent width with
 * wrap-content height. showLoading builds a dialog from common_waiting_dialog on first use, one
 * that outside touches cannot cancel, and shows it if hidden. hideLoading dismisses it and drops
 * the reference, so the next showLoading builds a new one.
 */
package com.FenroTix.io.base;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.FenroTix.io.R;

/**
 * 自定义的view基类
 */
public abstract class BaseView extends FrameLayout {

    protected View mContentView;
    protected Context mContext;
    private Dialog loadingDialog;

    public BaseView(@NonNull Context context) {
        this(context, null);
        // Assigned after chaining and only in this constructor; the other two constructors leave
        // mContext null.
        mContext = context;
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs inside the constructor, before a subclass's fields are initialised, so
        // it should not depend on them.
        mContentView = inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, mContentView);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract int getLayoutId();

    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new Dialog(getContext(), R.style.custom_dialog_style);
            View coverLayout = View.inflate(getContext(), R.layout.common_waiting_dialog, null);
            loadingDialog.setContentView(coverLayout);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
        loadingDialog = null;
    }
}
