/*
 * Wires a MarketFragment to the views of its inflated layout, using ButterKnife's helpers, and
 * undoes that wiring on request. The constructor looks up every required id under the given root
 * view. It writes typed views into the fragment's fields and gives sixteen clickable views
 * listeners that all forward to the fragment's single onViewClicked method. The object keeps the
 * fragment and each clickable view so that unbind can later null those fields and detach the
 * listeners. unbind may run only once per binding; a second call throws.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.MarketLiquidityView;
import com.FenroTix.io.widget.seek.BubbleSeekBar;

public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment's fields; unbind nulls it first, so a null value
   * marks a binding that has already been cleared.
   */
  private MarketFragment target;

  /**
   * Each of these view fields exists so unbind can remove the listener it set; for the seven views
   * bound only for clicks (kline through price tip), this is the sole reference held anywhere in
   * the binding.
   */
  private View tvBuyView;

  private View tvSellView;

  private View ivDexView;

  private View tvApproveView;

  private View tvConfirmView;

  private View tvAddLiquidityView;

  private View ivCollectionView;

  private View rlSelectView;

  private View ivInfoView;

  private View ivKlineView;

  private View ivVipView;

  private View tvCancleView;

  private View tvToListView;

  private View tvLiquidityTipView;

  private View ivSearchView;

  private View ivPriceTipView;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    // One local is reused for each click-bound view in turn, so each view must be copied into its
    // own field before the next lookup overwrites it.
    View view;
    // Click-bound views take four steps: find, cast into the fragment field, remember for unbind,
    // then attach the listener; the other views take one combined find-and-cast step.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending on the main thread, and that flag is shared by all such listeners, so
    // two buttons cannot fire in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the fragment must branch
        // on the view's id to tell tv_buy from tv_sell and the rest.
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
    view = Utils.findRequiredView(source, R.id.iv_dex, "field 'mIvDex' and method 'onViewClicked'");
    target.mIvDex = Utils.castView(view, R.id.iv_dex, "field 'mIvDex'", ImageView.class);
    ivDexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields, with no listener and no copy kept here; unbind
    // clears them by nulling the fragment field alone.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mEdPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'mEdPrice'", EditText.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mEdCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'mEdCount'", EditText.class);
    target.mTvHasU = Utils.findRequiredViewAsType(source, R.id.tv_has_u, "field 'mTvHasU'", TextView.class);
    target.mTvHasC = Utils.findRequiredViewAsType(source, R.id.tv_has_c, "field 'mTvHasC'", TextView.class);
    target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", RelativeLayout.class);
    target.mMlT0 = Utils.findRequiredViewAsType(source, R.id.ml_t0, "field 'mMlT0'", MarketLiquidityView.class);
    target.mMlT1 = Utils.findRequiredViewAsType(source, R.id.ml_t1, "field 'mMlT1'", MarketLiquidityView.class);
    target.mLlLiquidity = Utils.findRequiredViewAsType(source, R.id.ll_liquidity, "field 'mLlLiquidity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'mTvApprove' and method 'onViewClicked'");
    target.mTvApprove = Utils.castView(view, R.id.tv_approve, "field 'mTvApprove'", TextView.class);
    tvApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_liquidity, "field 'mTvAddLiquidity' and method 'onViewClicked'");
    target.mTvAddLiquidity = Utils.castView(view, R.id.tv_add_liquidity, "field 'mTvAddLiquidity'", TextView.class);
    tvAddLiquidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
    target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mTvPath'", TextView.class);
    target.mTvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'mTvPriceName'", TextView.class);
    target.mTvCountName = Utils.findRequiredViewAsType(source, R.id.tv_count_name, "field 'mTvCountName'", TextView.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
    target.mEdUCount = Utils.findRequiredViewAsType(source, R.id.ed_u_count, "field 'mEdUCount'", EditText.class);
    target.mTvUCountName = Utils.findRequiredViewAsType(source, R.id.tv_u_count_name, "field 'mTvUCountName'", TextView.class);
    // The seek bar is the project's own BubbleSeekBar, so the layout must declare that class at
    // R.id.seek or the cast fails.
    target.mSeek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mSeek'", BubbleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onViewClicked'");
    target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHeard = Utils.findRequiredViewAsType(source, R.id.iv_heard, "field 'mIvHeard'", ImageView.class);
    target.mLlApprove = Utils.findRequiredViewAsType(source, R.id.ll_approve, "field 'mLlApprove'", LinearLayout.class);
    target.mProApprove = Utils.findRequiredViewAsType(source, R.id.pro_approve, "field 'mProApprove'", ProgressBar.class);
    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_selectType, "field 'mTvSelectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'mRlSelect' and method 'onViewClicked'");
    target.mRlSelect = Utils.castView(view, R.id.rl_select, "field 'mRlSelect'", RelativeLayout.class);
    rlSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "field 'mIvInfo' and method 'onViewClicked'");
    target.mIvInfo = Utils.castView(view, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
    ivInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
    target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
    // This view and the six after it get a click handler but no fragment field, so the found view
    // is never cast and is only stored locally.
    view = Utils.findRequiredView(source, R.id.iv_kline, "method 'onViewClicked'");
    ivKlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onViewClicked'");
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toList, "method 'onViewClicked'");
    tvToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liquidity_tip, "method 'onViewClicked'");
    tvLiquidityTipView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_price_tip, "method 'onViewClicked'");
    ivPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // Guards against clearing twice; the first call leaves this.target null, so any later call
    // throws here before touching a field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, and the local copy is used from here on; if a
    // step below threw, a retry would still be rejected instead of rerunning.
    this.target = null;

    // The fragment's fields are nulled so that it no longer holds views from a layout that is
    // being torn down.
    target.mTvBuy = null;
    target.mTvSell = null;
    target.mIvDex = null;
    target.mTvName = null;
    target.mIvChange = null;
    target.mTvPrice = null;
    target.mEdPrice = null;
    target.mLlPrice = null;
    target.mEdCount = null;
    target.mTvHasU = null;
    target.mTvHasC = null;
    target.mRlInput = null;
    target.mMlT0 = null;
    target.mMlT1 = null;
    target.mLlLiquidity = null;
    target.mTvApprove = null;
    target.mTvConfirm = null;
    target.mTvAddLiquidity = null;
    target.mTvHistory = null;
    target.mTvPlan = null;
    target.mTvPath = null;
    target.mTvPriceName = null;
    target.mTvCountName = null;
    target.mTvMin = null;
    target.mEdUCount = null;
    target.mTvUCountName = null;
    target.mSeek = null;
    target.mIvCollection = null;
    target.mIvHeard = null;
    target.mLlApprove = null;
    target.mProApprove = null;
    target.mTvSelectType = null;
    target.mRlSelect = null;
    target.mIvInfo = null;
    target.mIvPoint = null;
    target.mVpList = null;

    // The listener must be detached before the reference is dropped, because each anonymous
    // listener holds the fragment, and the view would otherwise keep the fragment alive.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    ivDexView.setOnClickListener(null);
    ivDexView = null;
    tvApproveView.setOnClickListener(null);
    tvApproveView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvAddLiquidityView.setOnClickListener(null);
    tvAddLiquidityView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    rlSelectView.setOnClickListener(null);
    rlSelectView = null;
    ivInfoView.setOnClickListener(null);
    ivInfoView = null;
    ivKlineView.setOnClickListener(null);
    ivKlineView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvToListView.setOnClickListener(null);
    tvToListView = null;
    tvLiquidityTipView.setOnClickListener(null);
    tvLiquidityTipView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivPriceTipView.setOnClickListener(null);
    ivPriceTipView = null;
  }
}
