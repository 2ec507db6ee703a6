/*
 * Connects the QR share screen's layout to its activity fields and click handler, and later
 * removes that link. The constructor looks up three views and stores them in the activity's
 * fields. It then hooks four more views (back, save, tv_vx and copy URL) so that every tap reaches
 * the single onViewClicked method, which tells them apart by view id. Those four views are kept in
 * fields only so that unbind can detach their listeners, and unbind may run once per instance.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeQRShareActivity_ViewBinding implements Unbinder {
    private FreeQRShareActivity target;

    private View view7f0902c7;
    private View view7f090b34;
    private View view7f090c12;
    private View view7f090bb9;

    public FreeQRShareActivity_ViewBinding(FreeQRShareActivity target) {
        // Searches from the window's decor view, so the ids are only found once the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public FreeQRShareActivity_ViewBinding(final FreeQRShareActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing or the view has a different type, rather
        // than leaving the field null.
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mRlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
        target.mIvMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'mIvMode'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0902c7 = view;
        // The listener is a debouncing one, so a second tap that arrives before the first has been
        // handled is dropped instead of calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view7f090bb9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vx, "method 'onViewClicked'");
        view7f090c12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_url, "method 'onViewClicked'");
        view7f090b34 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FreeQRShareActivity target = this.target;
        // Because target is cleared just below, a second unbind call fails here and does not run
        // the clean-up again on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvQrCode = null;
        target.mRlPic = null;
        target.mIvMode = null;

        // Removing each listener drops the anonymous callback that holds the activity, so these
        // views no longer reference it after unbind.
        view7f0902c7.setOnClickListener(null);
        view7f0902c7 = null;
        view7f090bb9.setOnClickListener(null);
        view7f090bb9 = null;
        view7f090c12.setOnClickListener(null);
        view7f090c12 = null;
        view7f090b34.setOnClickListener(null);
        view7f090b34 = null;
    }
}
