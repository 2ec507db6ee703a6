/*
 * Looks up the four views of ChildIndexFragment's layout by id into its fields, failing if one is
 * missing, and sets them to null on unbind.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;

public class ChildIndexFragment_ViewBinding implements Unbinder {
    private ChildIndexFragment target;

    /**
     * Each lookup names its field, so a missing or wrongly typed view fails with a message that
     * points at that field.
     */
    public ChildIndexFragment_ViewBinding(ChildIndexFragment target, View source) {
        this.target = target;

        target.mRvPair = Utils.findRequiredViewAsType(source, R.id.rv_Pair, "field 'mRvPair'", RecyclerView.class);
        target.mRvPaool = Utils.findRequiredViewAsType(source, R.id.rv_Paool, "field 'mRvPaool'", RecyclerView.class);
        target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
    }

    @Override
    public void unbind() {
        ChildIndexFragment target = this.target;
        // Unbinding twice throws, because the first call clears target before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPair = null;
        target.mRvPaool = null;
        target.mLlError = null;
        target.mLoadError = null;
    }
}
