/*
 * Links PoolViewBean's annotated fields to the child views with matching ids, and sets them back
 * to null on unbind. Each lookup throws if the id is absent or the view has a different type, so
 * the layout must contain all seven ids.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PoolViewBean_ViewBinding implements Unbinder {
    private PoolViewBean target;

    @UiThread
    public PoolViewBean_ViewBinding(PoolViewBean target) {
        // Uses the target itself as the source view, so ids are searched among its own children.
        this(target, target);
    }

    @UiThread
    public PoolViewBean_ViewBinding(PoolViewBean target, View source) {
        this.target = target;

        target.mTvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'mTvVol'", TextView.class);
        target.mTvApplies = Utils.findRequiredViewAsType(source, R.id.tv_applies, "field 'mTvApplies'", TextView.class);
        target.mTvPair0 = Utils.findRequiredViewAsType(source, R.id.tv_pair0, "field 'mTvPair0'", TextView.class);
        target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", TextView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
        target.mImgDex = Utils.findRequiredViewAsType(source, R.id.img_dex, "field 'mImgDex'", ImageView.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoolViewBean target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVol = null;
        target.mTvApplies = null;
        target.mTvPair0 = null;
        target.mLlTime = null;
        target.mImgIcon = null;
        target.mImgDex = null;
        target.mClRoot = null;
    }
}
