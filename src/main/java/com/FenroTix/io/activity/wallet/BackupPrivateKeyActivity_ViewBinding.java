/*
 * Binds BackupPrivateKeyActivity's fields to views in its layout and sends taps on the three copy
 * icons to onViewClicked. The constructor searches from the activity's decor view, or from a root
 * passed in, and fills fields in the order written. Any id missing from the layout throws at that
 * point, leaving later fields unset. The copy icons are also stored here so unbind can remove
 * their listeners after nulling every activity field. A second unbind call throws.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class BackupPrivateKeyActivity_ViewBinding implements Unbinder {
    private BackupPrivateKeyActivity target;

    /**
     * Kept only for unbind. Each holds one copy icon whose listener must later be removed.
     */
    private View copy1View;
    private View copy2View;
    private View copy3View;

    public BackupPrivateKeyActivity_ViewBinding(BackupPrivateKeyActivity target) {
        // The lookup walks the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BackupPrivateKeyActivity_ViewBinding(BackupPrivateKeyActivity target, View source) {
        this.target = target;

        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        View view;
        // findRequiredView puts this description string in its exception, naming both the field
        // and the click method bound to this id.
        view = Utils.findRequiredView(source, R.id.iv_copy_1, "field 'mIvCopy1' and method 'onViewClicked'");
        target.mIvCopy1 = Utils.castView(view, R.id.iv_copy_1, "field 'mIvCopy1'", ImageView.class);
        copy1View = view;
        // Taps are debounced and passed on with the tapped view. onViewClicked tells the three
        // icons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'mRl1'", RelativeLayout.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_copy_2, "field 'mIvCopy2' and method 'onViewClicked'");
        target.mIvCopy2 = Utils.castView(view, R.id.iv_copy_2, "field 'mIvCopy2'", ImageView.class);
        copy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'mRl2'", RelativeLayout.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_copy_3, "field 'mIvCopy3' and method 'onViewClicked'");
        target.mIvCopy3 = Utils.castView(view, R.id.iv_copy_3, "field 'mIvCopy3'", ImageView.class);
        copy3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three key rows are bound last. setTextData writes to them, and the copy handlers
        // read back from them.
        target.mTvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key_1, "field 'mTvKey1'", TextView.class);
        target.mTvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key_2, "field 'mTvKey2'", TextView.class);
        target.mTvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key_3, "field 'mTvKey3'", TextView.class);
    }

    @Override
    public void unbind() {
        BackupPrivateKeyActivity target = this.target;
        // Guards against a repeated unbind, since target is null once the first call has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mIvBack = null;
        target.mRlToolbar = null;
        target.mTv1 = null;
        target.mIvCopy1 = null;
        target.mRl1 = null;
        target.mTv2 = null;
        target.mIvCopy2 = null;
        target.mRl2 = null;
        target.mTv3 = null;
        target.mIvCopy3 = null;
        target.mTvKey1 = null;
        target.mTvKey2 = null;
        target.mTvKey3 = null;

        // Listeners are cleared through the stored views, which still point at the icons after the
        // activity's fields were nulled above.
        copy1View.setOnClickListener(null);
        copy1View = null;
        copy2View.setOnClickListener(null);
        copy2View = null;
        copy3View.setOnClickListener(null);
        copy3View = null;
    }
}
