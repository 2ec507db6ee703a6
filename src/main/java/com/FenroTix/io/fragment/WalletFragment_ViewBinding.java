/*
 * Binds WalletFragment's view fields to views in an inflated layout and sends clicks on nine of
 * them to the fragment's onViewClicked. The constructor looks up each id in source, casts the view
 * to its field type and stores it on target. Each clickable view is also kept in this object's own
 * fields, so unbind can detach its listener later. unbind undoes all of this once: it nulls
 * target's fields, removes the listeners and rejects any second call.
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
import com.FenroTix.io.custom.LoadErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a repeat unbind is detected.
     */
    private WalletFragment target;

    /**
     * These references exist only so unbind can remove the click listeners; the fragment itself
     * has no field for ll_scan.
     */
    private View ivNavView;
    private View ivAddView;
    private View ivNetSpeedView;
    private View llChangeChainView;
    private View ivCopyView;
    private View llQrView;
    private View ivTransferView;
    private View rlManagerView;
    private View llScanView;

    public WalletFragment_ViewBinding(final WalletFragment target, View source) {
        this.target = target;

        // Holds each clickable view between its lookup and its listener setup, then is reused for
        // the next one.
        View view;
        // If the id is missing from source, ButterKnife's findRequiredView throws, and this
        // description names the field and method in the message.
        view = Utils.findRequiredView(source, R.id.iv_nav, "field 'mIvNav' and method 'onViewClicked'");
        target.mIvNav = Utils.castView(view, R.id.iv_nav, "field 'mIvNav'", ImageView.class);
        ivNavView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view reports to the same method, so the fragment must tell them
                // apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        // Views that are never clicked are found and cast in one step, and no reference is kept
        // here because they have no listener to remove.
        target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
        target.mRvWallet = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'mRvWallet'", RecyclerView.class);
        target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
        target.mTvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'mTvWalletName'", TextView.class);
        target.mTvWalletValue = Utils.findRequiredViewAsType(source, R.id.tv_wallet_value, "field 'mTvWalletValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
        target.mTvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mTvInput'", TextView.class);
        target.mLlWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'mLlWallet'", LinearLayout.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvChainName = Utils.findRequiredViewAsType(source, R.id.tv_chain_name, "field 'mTvChainName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_net_speed, "field 'mIvNetSpeed' and method 'onViewClicked'");
        target.mIvNetSpeed = Utils.castView(view, R.id.iv_net_speed, "field 'mIvNetSpeed'", ImageView.class);
        ivNetSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same pattern repeats for each clickable view: find it, cast it into target's field,
        // keep a local reference, attach a listener.
        view = Utils.findRequiredView(source, R.id.ll_change_chain, "field 'mLlChangeChain' and method 'onViewClicked'");
        target.mLlChangeChain = Utils.castView(view, R.id.ll_change_chain, "field 'mLlChangeChain'", LinearLayout.class);
        llChangeChainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy, "field 'mIvCopy' and method 'onViewClicked'");
        target.mIvCopy = Utils.castView(view, R.id.iv_copy, "field 'mIvCopy'", ImageView.class);
        ivCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mIvQR sits inside the clickable ll_qr container; only the container gets a listener.
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mIvQR = Utils.findRequiredViewAsType(source, R.id.iv_QR, "field 'mIvQR'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_qr, "field 'mLlQr' and method 'onViewClicked'");
        target.mLlQr = Utils.castView(view, R.id.ll_qr, "field 'mLlQr'", LinearLayout.class);
        llQrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_transfer, "field 'mIvTransfer' and method 'onViewClicked'");
        target.mIvTransfer = Utils.castView(view, R.id.iv_transfer, "field 'mIvTransfer'", ImageView.class);
        ivTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'mLlTransfer'", LinearLayout.class);
        // iv_scan is bound only as an image field; taps on the scan area reach the fragment
        // through the ll_scan listener below.
        target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
        target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
        target.mIvManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'mIvManager'", ImageView.class);
        target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
        target.mIvWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'mIvWatch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_manager, "field 'mRlManager' and method 'onViewClicked'");
        target.mRlManager = Utils.castView(view, R.id.rl_manager, "field 'mRlManager'", RelativeLayout.class);
        rlManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_scan is found for its click alone and is never cast or stored on target, so unbind
        // clears only its listener.
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
        llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once per binding; after it, every bound field on the fragment reads
     * null.
     */
    @Override
    public void unbind() {
        WalletFragment target = this.target;
        // A second call finds target already null and throws rather than touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a call made while this one is in progress also
        // sees null and throws.
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment lives on, and a later
        // use of them on target finds null.
        target.mIvNav = null;
        target.mRlInfo = null;
        target.mRvWallet = null;
        target.mIvChain = null;
        target.mTvWalletName = null;
        target.mTvWalletValue = null;
        target.mIvAdd = null;
        target.mRlSearch = null;
        target.mRefreshLayout = null;
        target.mTvCreate = null;
        target.mTvInput = null;
        target.mLlWallet = null;
        target.mTvAddress = null;
        target.mTvChainName = null;
        target.mIvNetSpeed = null;
        target.mLlChangeChain = null;
        target.mIvCopy = null;
        target.mTv1 = null;
        target.mIvQR = null;
        target.mLlQr = null;
        target.mIvTransfer = null;
        target.mLlTransfer = null;
        target.mIvScan = null;
        target.mLlSelect = null;
        target.mLoadError = null;
        target.mLlList = null;
        target.mIvManager = null;
        target.mIvDot = null;
        target.mIvWatch = null;
        target.mRlManager = null;

        // Each listener holds the fragment through its captured target, so removing the listeners
        // keeps these views from pointing back at the fragment.
        ivNavView.setOnClickListener(null);
        ivNavView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivNetSpeedView.setOnClickListener(null);
        ivNetSpeedView = null;
        llChangeChainView.setOnClickListener(null);
        llChangeChainView = null;
        ivCopyView.setOnClickListener(null);
        ivCopyView = null;
        llQrView.setOnClickListener(null);
        llQrView = null;
        ivTransferView.setOnClickListener(null);
        ivTransferView = null;
        rlManagerView.setOnClickListener(null);
        rlManagerView = null;
        llScanView.setOnClickListener(null);
        llScanView = null;
    }
}
