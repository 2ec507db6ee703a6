/*
 * Connects a LiquidityActivity to its layout: the constructor finds each required view under the
 * source root, stores typed references in the activity's fields, and sends clicks on nine views to
 * the activity's single onViewClicked handler. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners later. unbind clears the target first and
 * throws if it is already cleared, so a second call fails. The one-argument constructor searches
 * from the window's decor view, so the activity's content view has to be set before it runs.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.MarketLiquidityView;
import com.FenroTix.io.widget.seek.BubbleSeekBar;

public class LiquidityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the "already cleared" marker.
     */
    private LiquidityActivity target;
    /**
     * These nine fields hold the clickable views only so unbind can remove their listeners; for
     * iv_kline, iv_back, ll_lp, iv_search and iv_min they are the only references, because the
     * activity has no field for them.
     */
    private View tvBuyView;
    private View tvSellView;
    private View llApproveView;
    private View tvPoolView;
    private View ivKlineView;
    private View ivBackView;
    private View llLpView;
    private View ivSearchView;
    private View ivMinView;

    public LiquidityActivity_ViewBinding(LiquidityActivity target) {
        // The decor view is the root of the whole window, so every id below is looked up across
        // the full activity hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public LiquidityActivity_ViewBinding(final LiquidityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the description string
        // names the field and method so that the error message says what was being bound.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is assigned, so a layout
        // with a different widget type fails here rather than at first use.
        target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        tvBuyView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to this one method with the clicked view, so the activity
                // tells the buttons apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sell, "field 'mTvSell' and method 'onViewClicked'");
        target.mTvSell = Utils.castView(view, R.id.tv_sell, "field 'mTvSell'", TextView.class);
        tvSellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.mIvHeard = Utils.findRequiredViewAsType(source, R.id.iv_heard, "field 'mIvHeard'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mEdCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'mEdCount'", EditText.class);
        target.mTvCountName = Utils.findRequiredViewAsType(source, R.id.tv_count_name, "field 'mTvCountName'", TextView.class);
        target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", RelativeLayout.class);
        target.mSeek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mSeek'", BubbleSeekBar.class);
        target.mEdUCount = Utils.findRequiredViewAsType(source, R.id.ed_u_count, "field 'mEdUCount'", EditText.class);
        target.mTvUCountName = Utils.findRequiredViewAsType(source, R.id.tv_u_count_name, "field 'mTvUCountName'", TextView.class);
        target.mLlUCount = Utils.findRequiredViewAsType(source, R.id.ll_u_count, "field 'mLlUCount'", RelativeLayout.class);
        target.mTvHasU = Utils.findRequiredViewAsType(source, R.id.tv_has_u, "field 'mTvHasU'", TextView.class);
        target.mTvHasC = Utils.findRequiredViewAsType(source, R.id.tv_has_c, "field 'mTvHasC'", TextView.class);
        target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        target.mMlT1 = Utils.findRequiredViewAsType(source, R.id.ml_t1, "field 'mMlT1'", MarketLiquidityView.class);
        target.mMlT0 = Utils.findRequiredViewAsType(source, R.id.ml_t0, "field 'mMlT0'", MarketLiquidityView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvLpCount = Utils.findRequiredViewAsType(source, R.id.tv_lp_count, "field 'mTvLpCount'", TextView.class);
        target.mProApprove = Utils.findRequiredViewAsType(source, R.id.pro_approve, "field 'mProApprove'", ProgressBar.class);
        // ll_approve is both a field and a click target, so it follows the same find, cast,
        // remember, listen sequence as tv_buy.
        view = Utils.findRequiredView(source, R.id.ll_approve, "field 'mLlApprove' and method 'onViewClicked'");
        target.mLlApprove = Utils.castView(view, R.id.ll_approve, "field 'mLlApprove'", LinearLayout.class);
        llApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvGetU = Utils.findRequiredViewAsType(source, R.id.tv_get_u, "field 'mTvGetU'", TextView.class);
        target.mTvGetC = Utils.findRequiredViewAsType(source, R.id.tv_get_c, "field 'mTvGetC'", TextView.class);
        target.mTvDexName = Utils.findRequiredViewAsType(source, R.id.tv_dex_name, "field 'mTvDexName'", TextView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_pool, "field 'mTvPool' and method 'onViewClicked'");
        target.mTvPool = Utils.castView(view, R.id.tv_pool, "field 'mTvPool'", TextView.class);
        tvPoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here on the views are bound only for clicks; no activity field receives them, which
        // is why the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.iv_kline, "method 'onViewClicked'");
        ivKlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lp, "method 'onViewClicked'");
        llLpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_min, "method 'onViewClicked'");
        ivMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else, so a
        // repeated unbind reaches the exception immediately.
        LiquidityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to the view hierarchy after
        // unbinding.
        target.mTvBuy = null;
        target.mTvSell = null;
        target.mIvHeard = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvCount = null;
        target.mEdCount = null;
        target.mTvCountName = null;
        target.mLlCount = null;
        target.mSeek = null;
        target.mEdUCount = null;
        target.mTvUCountName = null;
        target.mLlUCount = null;
        target.mTvHasU = null;
        target.mTvHasC = null;
        target.mTvCost = null;
        target.mMlT1 = null;
        target.mMlT0 = null;
        target.mRecyclerView = null;
        target.mTvLpCount = null;
        target.mProApprove = null;
        target.mLlApprove = null;
        target.mTvConfirm = null;
        target.mTvGetU = null;
        target.mTvGetC = null;
        target.mTvDexName = null;
        target.mImgIcon = null;
        target.mTvPool = null;

        // Each anonymous listener captures target, so removing it stops the views from calling
        // into the activity; the stored view is then released.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvSellView.setOnClickListener(null);
        tvSellView = null;
        llApproveView.setOnClickListener(null);
        llApproveView = null;
        tvPoolView.setOnClickListener(null);
        tvPoolView = null;
        ivKlineView.setOnClickListener(null);
        ivKlineView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llLpView.setOnClickListener(null);
        llLpView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivMinView.setOnClickListener(null);
        ivMinView = null;
    }
}
