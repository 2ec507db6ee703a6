/*
 * Copies four views out of an inflated layout into the fields of a CollectionFragment, and clears
 * them again on unbind. The constructor must run after the layout is inflated, because each lookup
 * is required and fails when its id is missing. unbind may be called only once.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.google.android.material.tabs.TabLayout;

public class CollectionFragment_ViewBinding implements Unbinder {
    private CollectionFragment target;

    public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
        this.target = target;

        target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'mTabGroup'", TabLayout.class);
        target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mCollectionVp = Utils.findRequiredViewAsType(source, R.id.collection_vp, "field 'mCollectionVp'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        CollectionFragment target = this.target;
        // A second unbind finds target already nulled and throws here rather than quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabGroup = null;
        target.mIvSetting = null;
        target.mRlRoot = null;
        target.mCollectionVp = null;
    }
}
