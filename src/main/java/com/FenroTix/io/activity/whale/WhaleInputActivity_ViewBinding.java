/*
 * Binds the views of a WhaleInputActivity layout to the activity's fields and routes clicks on
 * nine of them to the activity's single onBindClick method. The constructor looks up each view by
 * id under the source view and casts it to the field's type. For each clickable view it also keeps
 * the raw View in a private field and attaches a debouncing listener. unbind reverses this: it
 * clears the activity's fields, detaches the listeners and drops the kept views. It can run only
 * once, because the first call nulls target.
 */
package com.FenroTix.io.activity.whale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class WhaleInputActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks this
     * binding as released.
     */
    private WhaleInputActivity target;

    /**
     * Kept only so unbind can remove their click listeners; each holds the same object that was
     * assigned to the matching activity field.
     */
    private View rlChainView;
    private View tv2View;
    private View tvTokenView;
    private View ivCancel1View;
    private View tv4View;
    private View tvAddressView;
    private View ivCancel2View;
    private View ivCancel3View;
    private View btnInputWhaleView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups will not find their views.
     */
    public WhaleInputActivity_ViewBinding(WhaleInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WhaleInputActivity_ViewBinding(final WhaleInputActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the quoted text only names the field in that failure message.
        target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
        target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
        target.mTvChainName = Utils.findRequiredViewAsType(source, R.id.tv_chain_name, "field 'mTvChainName'", TextView.class);

        // Each clickable view is first fetched as a plain View so the one object can be cast into
        // the activity field and also kept for listener removal.
        View rlChain = Utils.findRequiredView(source, R.id.rl_chain, "field 'mRlChain' and method 'onBindClick'");
        target.mRlChain = Utils.castView(rlChain, R.id.rl_chain, "field 'mRlChain'", RelativeLayout.class);
        rlChainView = rlChain;
        // The debouncing listener suppresses rapid repeat clicks; all nine listeners call the same
        // onBindClick, which must tell the views apart by their ids.
        rlChain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onBindClick(p0);
            }
        });
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);

        View tv2 = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onBindClick'");
        target.mTv2 = Utils.castView(tv2, R.id.tv_2, "field 'mTv2'", TextView.class);
        tv2View = tv2;
        tv2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        View tvToken = Utils.findRequiredView(source, R.id.tv_token, "field 'mTvToken' and method 'onBindClick'");
        target.mTvToken = Utils.castView(tvToken, R.id.tv_token, "field 'mTvToken'", TextView.class);
        tvTokenView = tvToken;
        tvToken.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        View ivCancel1 = Utils.findRequiredView(source, R.id.iv_cancel_1, "field 'mIvCancel1' and method 'onBindClick'");
        target.mIvCancel1 = Utils.castView(ivCancel1, R.id.iv_cancel_1, "field 'mIvCancel1'", ImageView.class);
        ivCancel1View = ivCancel1;
        ivCancel1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);

        View tv4 = Utils.findRequiredView(source, R.id.tv_4, "field 'mTv4' and method 'onBindClick'");
        target.mTv4 = Utils.castView(tv4, R.id.tv_4, "field 'mTv4'", TextView.class);
        tv4View = tv4;
        tv4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        View tvAddress = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onBindClick'");
        target.mTvAddress = Utils.castView(tvAddress, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        tvAddressView = tvAddress;
        tvAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        View ivCancel2 = Utils.findRequiredView(source, R.id.iv_cancel_2, "field 'mIvCancel2' and method 'onBindClick'");
        target.mIvCancel2 = Utils.castView(ivCancel2, R.id.iv_cancel_2, "field 'mIvCancel2'", ImageView.class);
        ivCancel2View = ivCancel2;
        ivCancel2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
        // The edit field gets no listener, so it is not kept in a private field and is only
        // cleared on the activity in unbind.
        target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);

        View ivCancel3 = Utils.findRequiredView(source, R.id.iv_cancel_3, "field 'mIvCancel3' and method 'onBindClick'");
        target.mIvCancel3 = Utils.castView(ivCancel3, R.id.iv_cancel_3, "field 'mIvCancel3'", ImageView.class);
        ivCancel3View = ivCancel3;
        ivCancel3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        View btnInputWhale = Utils.findRequiredView(source, R.id.btn_input_whale, "field 'mBtnInputWhale' and method 'onBindClick'");
        // Cast to TextView, so the layout's button only has to be a TextView or a subclass of it.
        target.mBtnInputWhale = Utils.castView(btnInputWhale, R.id.btn_input_whale, "field 'mBtnInputWhale'", TextView.class);
        btnInputWhaleView = btnInputWhale;
        btnInputWhale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the rest of unbind still reaches the activity after
        // this.target is cleared.
        WhaleInputActivity target = this.target;
        // A second call throws instead of doing nothing, which exposes a double release.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the activity's references to these views lets them be collected even while the
        // activity object is still reachable.
        target.mCustomNavBar = null;
        target.mIvChain = null;
        target.mTvChainName = null;
        target.mRlChain = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mTvToken = null;
        target.mIvCancel1 = null;
        target.mTv3 = null;
        target.mTv4 = null;
        target.mTvAddress = null;
        target.mIvCancel2 = null;
        target.mTv5 = null;
        target.mEdName = null;
        target.mIvCancel3 = null;
        target.mBtnInputWhale = null;

        // Removing each listener drops the anonymous listener's reference to the activity; the
        // kept view is then released as well.
        rlChainView.setOnClickListener(null);
        rlChainView = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
        tvTokenView.setOnClickListener(null);
        tvTokenView = null;
        ivCancel1View.setOnClickListener(null);
        ivCancel1View = null;
        tv4View.setOnClickListener(null);
        tv4View = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        ivCancel2View.setOnClickListener(null);
        ivCancel2View = null;
        ivCancel3View.setOnClickListener(null);
        ivCancel3View = null;
        btnInputWhaleView.setOnClickListener(null);
        btnInputWhaleView = null;
    }
}
