/*
 * Connects a PopUserOptions popup to the views of its layout and releases them again, following
 * the ButterKnife Unbinder contract. The constructor looks up eight views by resource id and
 * writes them straight into the popup's package-visible fields. unbind clears the same fields and
 * may be called only once.
 */
package com.FenroTix.io.widget.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopUserOptions_ViewBinding implements Unbinder {
    private PopUserOptions target;

    /**
     * Uses the popup itself as the root to search, so its layout must already be inflated when
     * this runs.
     */
    public PopUserOptions_ViewBinding(PopUserOptions target) {
        this(target, target);
    }

    public PopUserOptions_ViewBinding(PopUserOptions target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view has another type, so a layout change fails at bind time rather than later.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.ivCopyId = Utils.findRequiredViewAsType(source, R.id.iv_copy_id, "field 'ivCopyId'", ImageView.class);
        target.tvBanUser = Utils.findRequiredViewAsType(source, R.id.tv_ban_user, "field 'tvBanUser'", TextView.class);
        target.tvPrivateChat = Utils.findRequiredViewAsType(source, R.id.tv_private_chat, "field 'tvPrivateChat'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.mLlId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'mLlId'", LinearLayout.class);
        target.mTvViolationCount = Utils.findRequiredViewAsType(source, R.id.tv_violation_count, "field 'mTvViolationCount'", TextView.class);
    }

    @Override
    public void unbind() {
        PopUserOptions target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvUserId = null;
        target.ivCopyId = null;
        target.tvBanUser = null;
        target.tvPrivateChat = null;
        target.tvCancel = null;
        target.mLlId = null;
        target.mTvViolationCount = null;
    }
}
