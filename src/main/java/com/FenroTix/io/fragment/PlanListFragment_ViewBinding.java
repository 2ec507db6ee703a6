/*
 * Connects a PlanListFragment to its layout. The constructor finds the list, error view and
 * refresh layout by id in the given root view and assigns them to the fragment's fields; it fails
 * if a view is missing or has the wrong type. unbind sets those fields and the stored target to
 * null, so a second unbind throws IllegalStateException.
 */
package com.FenroTix.io.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanListFragment_ViewBinding implements Unbinder {
    private PlanListFragment target;

    public PlanListFragment_ViewBinding(PlanListFragment target, View source) {
        this.target = target;

        target.mRvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'mRvPlan'", RecyclerView.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PlanListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPlan = null;
        target.mLoadError = null;
        target.mRefreshLayout = null;
    }
}
