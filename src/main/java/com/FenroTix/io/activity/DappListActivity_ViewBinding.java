/*
 * Binds the nav bar, the grid RecyclerView and the search row of DappListActivity by id, and
 * unbind releases them again. Each lookup fails if its id is missing or the view has another type.
 * So the layout must hold custom_nav_bar as a CustomNavBar, recyclerView_hot as a
 * MeasureRecyclerView and search_view as a RelativeLayout.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.MeasureRecyclerView;

public class DappListActivity_ViewBinding implements Unbinder {
    private DappListActivity target;

    @UiThread
    public DappListActivity_ViewBinding(DappListActivity target) {
        // Without a source view the whole decor view is searched, covering the activity's full
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DappListActivity_ViewBinding(DappListActivity target, View source) {
        this.target = target;

        target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
        target.mRecyclerViewDapp = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'mRecyclerViewDapp'", MeasureRecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DappListActivity target = this.target;
        // unbind works once: target is cleared before the fields are nulled, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomNavBar = null;
        target.mRecyclerViewDapp = null;
        target.mSearchView = null;
    }
}
