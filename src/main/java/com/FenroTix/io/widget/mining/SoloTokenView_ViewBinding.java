/*
 * Connects a SoloTokenView to its child views by looking each one up by resource id under a source
 * view and storing it in the matching field. Taps on the tv_into view reach the target's
 * onViewClicked through a debouncing listener. unbind reverses this by clearing every field and
 * detaching that listener. Each binding can be unbound once; a second call throws.
 */
package com.FenroTix.io.widget.mining;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class SoloTokenView_ViewBinding implements Unbinder {
    private SoloTokenView target;
    /**
     * Keeps the clickable view so unbind can remove its listener after the target's fields are
     * cleared.
     */
    private View view7f090ad1;

    public SoloTokenView_ViewBinding(SoloTokenView target) {
        // Uses the target itself as the root of the id lookups.
        this(target, target);
    }

    public SoloTokenView_ViewBinding(final SoloTokenView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source or the view is not of
        // the given class; the string names the field in that error.
        target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
        target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
        // Found as a plain View first so the same instance can be cast into the field and also
        // receive the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_into, "field 'mTvInto' and method 'onViewClicked'");
        target.mTvInto = Utils.castView(view, R.id.tv_into, "field 'mTvInto'", TextView.class);
        view7f090ad1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on, so the target can tell which view was clicked.
                target.onViewClicked(p0);
            }
        });
        target.mRlMsgbnb = Utils.findRequiredViewAsType(source, R.id.rl_msgbnb, "field 'mRlMsgbnb'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SoloTokenView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields is what makes a repeated unbind hit the exception
        // above.
        this.target = null;

        target.mIvMsg = null;
        target.mTv3 = null;
        target.mTvCount = null;
        target.mTv4 = null;
        target.mTvPercent = null;
        target.mTvInto = null;
        target.mRlMsgbnb = null;

        view7f090ad1.setOnClickListener(null);
        view7f090ad1 = null;
    }
}
