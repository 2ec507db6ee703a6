/*
 * Binds and releases the RecyclerView field of CommunityPointListActivity. A constructor looks up
 * R.id.recyler_view in a view tree and stores it in mRecylerView, and unbind sets it back to null.
 */
package com.FenroTix.io.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class CommunityPointListActivity_ViewBinding implements Unbinder {
    private CommunityPointListActivity target;

    @UiThread
    public CommunityPointListActivity_ViewBinding(CommunityPointListActivity target) {
        // With no source given, the window's decor view is searched, so the id may sit anywhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityPointListActivity_ViewBinding(CommunityPointListActivity target, View source) {
        this.target = target;

        target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecylerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityPointListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecylerView = null;
    }
}
