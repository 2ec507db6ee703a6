/*
 * Connects PopCheckFinger's fingerprint image and cancel button to its onViewClicked handler and
 * undoes that connection in unbind. Both listeners are ButterKnife debouncing listeners, so rapid
 * repeat taps are dropped. The two views are kept in fields only so that unbind can detach their
 * listeners.
 */
package com.FenroTix.io.widget.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopCheckFinger_ViewBinding implements Unbinder {
    private PopCheckFinger target;

    private View view2131296909;

    private View view2131299099;

    @UiThread
    public PopCheckFinger_ViewBinding(PopCheckFinger target) {
        // The popup itself serves as the root in which the views are looked up.
        this(target, target);
    }

    @UiThread
    public PopCheckFinger_ViewBinding(final PopCheckFinger target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so a
        // layout without img_finger breaks binding at once.
        view = Utils.findRequiredView(source, R.id.img_finger, "method 'onViewClicked'");
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131299099 = view;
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
        // target is cleared first, so a second unbind is caught here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners drops the references from the views back to the popup.
        view2131296909.setOnClickListener(null);
        view2131296909 = null;
        view2131299099.setOnClickListener(null);
        view2131299099 = null;
    }
}
