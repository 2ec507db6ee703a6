/*
 * Connects HomeFragment to its inflated layout in two ways. Thirteen views are assigned to the
 * fragment's fields, and nine views get click listeners that all forward the clicked view to
 * onBindClick. Each lookup is required and fails with the quoted field or method description when
 * its id is absent. unbind reverses both steps and may run only once.
 */
package com.FenroTix.io.fragment;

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
import com.FenroTix.io.widget.CustomViewPage;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * References to every view that received a click listener, kept so unbind can detach the
     * listeners. Seven of them have no field on the fragment, so this is the only reference to
     * them.
     */
    private View ivCloseView;
    private View rlNotionView;
    private View tvDappView;
    private View tvCommunityView;
    private View tvWhaleView;
    private View ivSettingView;
    private View tvDetectionView;
    private View tvFuturesView;
    private View tvGroupView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each call fails immediately with the quoted field name if the id is missing or the view
        // is not of the given type.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", RelativeLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_index, "field 'mBanner'", Banner.class);
        target.mIvIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'mIvIndex'", ImageView.class);
        target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mLlMenu'", LinearLayout.class);
        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", CustomViewPage.class);
        target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mRvHot'", RecyclerView.class);
        // One lookup serves both the mIvClose field and its click binding. castView checks the
        // same view's type, and the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onBindClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly and calls
        // doClick otherwise, so a burst of taps yields a single onBindClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // Field-only lookups are interleaved with click bindings; view is reused as a scratch
        // variable for each click-bound lookup.
        target.mTvNode = Utils.findRequiredViewAsType(source, R.id.tv_node, "field 'mTvNode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_notion, "field 'mRlNotion' and method 'onBindClick'");
        target.mRlNotion = Utils.castView(view, R.id.rl_notion, "field 'mRlNotion'", RelativeLayout.class);
        rlNotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        // tv_dapp and the views bound after it are for clicks only; no fragment field receives
        // them.
        view = Utils.findRequiredView(source, R.id.tv_dapp, "method 'onBindClick'");
        tvDappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_community, "method 'onBindClick'");
        tvCommunityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whale, "method 'onBindClick'");
        tvWhaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onBindClick'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detection, "method 'onBindClick'");
        tvDetectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_futures, "method 'onBindClick'");
        tvFuturesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group, "method 'onBindClick'");
        tvGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Guards against a second unbind: target is nulled below, so a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment holds no references to the
        // released views.
        target.mIvIcon = null;
        target.mSearchView = null;
        target.mBanner = null;
        target.mIvIndex = null;
        target.mLlMenu = null;
        target.mRvType = null;
        target.mVp = null;
        target.mRvHot = null;
        target.mIvClose = null;
        target.mTvNode = null;
        target.mRlNotion = null;
        target.mTvName = null;
        target.mTvCount = null;

        // Detaches each listener before dropping the reference. The listeners capture target, so a
        // live view would otherwise still call into the fragment.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        rlNotionView.setOnClickListener(null);
        rlNotionView = null;
        tvDappView.setOnClickListener(null);
        tvDappView = null;
        tvCommunityView.setOnClickListener(null);
        tvCommunityView = null;
        tvWhaleView.setOnClickListener(null);
        tvWhaleView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        tvDetectionView.setOnClickListener(null);
        tvDetectionView = null;
        tvFuturesView.setOnClickListener(null);
        tvFuturesView = null;
        tvGroupView.setOnClickListener(null);
        tvGroupView = null;
    }
}
