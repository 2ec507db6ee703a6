/*
 * Binds PopChangePwd's six views into its fields and routes clicks on the confirm text and close
 * icon to its onViewClicked, which switches on the clicked view's id. Both click views are kept in
 * fields here so unbind can detach their listeners. unbind may run only once.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopChangePwd_ViewBinding implements Unbinder {
    private PopChangePwd target;

    /**
     * Held only so unbind can remove their listeners; neither view is stored on the popup.
     */
    private View tvConfirmView;
    private View ivCloseView;

    public PopChangePwd_ViewBinding(PopChangePwd target) {
        this(target, target);
    }

    public PopChangePwd_ViewBinding(final PopChangePwd target, View source) {
        this.target = target;

        target.mEdOldPwd = Utils.findRequiredViewAsType(source, R.id.ed_old_pwd, "field 'mEdOldPwd'", EditText.class);
        target.mEdNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'mEdNewPwd'", EditText.class);
        target.mIvNewSet = Utils.findRequiredViewAsType(source, R.id.iv_new_set, "field 'mIvNewSet'", ImageView.class);
        target.mRlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'mRlNew'", RelativeLayout.class);
        target.mEdCheckPwd = Utils.findRequiredViewAsType(source, R.id.ed_check_pwd, "field 'mEdCheckPwd'", EditText.class);
        target.mIvCheckSet = Utils.findRequiredViewAsType(source, R.id.iv_check_set, "field 'mIvCheckSet'", ImageView.class);
        View view;
        // The description names the method, so a missing confirm view fails with an
        // IllegalStateException that mentions onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        // DebouncingOnClickListener drops clicks that come in right after a previous one, so a
        // quick double tap does not run confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PopChangePwd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdOldPwd = null;
        target.mEdNewPwd = null;
        target.mIvNewSet = null;
        target.mRlNew = null;
        target.mEdCheckPwd = null;
        target.mIvCheckSet = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the popup.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
