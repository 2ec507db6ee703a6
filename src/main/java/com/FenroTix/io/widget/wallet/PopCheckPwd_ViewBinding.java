/*
 * Connects PopCheckPwd's four view fields to views in source and sends taps on the fingerprint
 * icon, close icon and confirm button to onViewClicked. The password EditText only gets a field
 * and no listener. unbind reverses all of this: it clears the fields, detaches the three
 * listeners, and throws if it is called a second time.
 */
package com.FenroTix.io.widget.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopCheckPwd_ViewBinding implements Unbinder {
    private PopCheckPwd target;

    private View view2131296995;

    private View view2131296977;

    private View view2131299118;

    @UiThread
    public PopCheckPwd_ViewBinding(PopCheckPwd target) {
        // The popup itself serves as the root in which the views are looked up.
        this(target, target);
    }

    @UiThread
    public PopCheckPwd_ViewBinding(final PopCheckPwd target, View source) {
        this.target = target;

        View view;
        // A single lookup supplies both the field and the listener; castView fails with the quoted
        // description if the view found is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_fingerprint, "field 'mIvFingerprint' and method 'onViewClicked'");
        target.mIvFingerprint = Utils.castView(view, R.id.iv_fingerprint, "field 'mIvFingerprint'", ImageView.class);
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view2131296977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, and the EditText gets
        // no click handling.
        target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view2131299118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the popup's fields be cleared after this.target is already null.
        PopCheckPwd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // After this, any use of these fields in PopCheckPwd, such as reading mEdPwd in
        // onViewClicked, would find null.
        target.mIvFingerprint = null;
        target.mIvClose = null;
        target.mEdPwd = null;
        target.mTvConfirm = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call back into the popup.
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131296977.setOnClickListener(null);
        view2131296977 = null;
        view2131299118.setOnClickListener(null);
        view2131299118 = null;
    }
}
