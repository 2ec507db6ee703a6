/*
 * Binds the list and root layout of a PopChain from a source view by resource id and clears both
 * fields on unbind. It sets no click handlers, and a second unbind throws.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopChain_ViewBinding implements Unbinder {
    private PopChain target;

    public PopChain_ViewBinding(PopChain target, View source) {
        this.target = target;

        target.mPopAccountList = Utils.findRequiredViewAsType(source, R.id.pop_account_list, "field 'mPopAccountList'", RecyclerView.class);
        target.mLlPopRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_root, "field 'mLlPopRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PopChain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPopAccountList = null;
        target.mLlPopRoot = null;
    }
}
