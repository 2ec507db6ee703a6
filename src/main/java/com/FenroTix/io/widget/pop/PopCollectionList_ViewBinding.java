/*
 * Binds the fifteen views of a PopCollectionList by resource id under a source view, storing each
 * in the matching field. The close icon is both stored and given a debouncing click listener that
 * calls the target's onViewClicked. unbind nulls every field, then detaches and drops that
 * listener; it works once and throws if called again.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopCollectionList_ViewBinding implements Unbinder {
    private PopCollectionList target;
    /**
     * Holds the close icon so unbind can remove its click listener.
     */
    private View view7f09024b;

    public PopCollectionList_ViewBinding(PopCollectionList target) {
        // Looks the views up under the popup itself.
        this(target, target);
    }

    public PopCollectionList_ViewBinding(final PopCollectionList target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong class.
        target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'mTabGroup'", TabLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mRlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'mRlCount'", RelativeLayout.class);
        target.mTvUpdown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'mTvUpdown'", TextView.class);
        target.mRlUpdown = Utils.findRequiredViewAsType(source, R.id.rl_updown, "field 'mRlUpdown'", RelativeLayout.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mRvPair = Utils.findRequiredViewAsType(source, R.id.rv_Pair, "field 'mRvPair'", RecyclerView.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
        target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
        // Fetched as a plain View so the same instance can be cast into mIvClose and receive the
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view7f09024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Takes no argument, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PopCollectionList target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw at the check above.
        this.target = null;

        target.mTabGroup = null;
        target.mTvName = null;
        target.mTvCount = null;
        target.mRlCount = null;
        target.mTvUpdown = null;
        target.mRlUpdown = null;
        target.mLlTitle = null;
        target.mRvPair = null;
        target.mLoadError = null;
        target.mLlError = null;
        target.mRefreshLayout = null;
        target.mRlRoot = null;
        target.mTvListTitle = null;
        target.mIvClose = null;
        target.mRlTitle = null;

        // Run after the fields are nulled, since the listener is held here rather than on the
        // target.
        view7f09024b.setOnClickListener(null);
        view7f09024b = null;
    }
}
