/*
 * Binds the eight views of a PopADCount popup into its fields by resource id and nulls them on
 * unbind, following the ButterKnife Unbinder contract. It attaches no listeners; PopADCount sets
 * its own click handlers after binding.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopADCount_ViewBinding implements Unbinder {
    private PopADCount target;

    public PopADCount_ViewBinding(PopADCount target) {
        this(target, target);
    }

    /**
     * Every lookup is required: a missing id or a view of another class throws
     * IllegalStateException with the field name, so PopADCount can assume non-null views after
     * binding.
     */
    public PopADCount_ViewBinding(PopADCount target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        target.mTvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'mTvPro'", TextView.class);
        target.mPro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'mPro'", ProgressBar.class);
        target.mRlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'mRlPro'", RelativeLayout.class);
        target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
        target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
        target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of quietly running again, and
        // nulling the fields drops references to the view tree.
        PopADCount target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvMsg = null;
        target.mTvPro = null;
        target.mPro = null;
        target.mRlPro = null;
        target.mTvCheck = null;
        target.mLlCheck = null;
        target.mTvWithdraw = null;
    }
}
