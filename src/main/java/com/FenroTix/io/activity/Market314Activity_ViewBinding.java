/*
 * Binds Market314Activity's layout views to its fields, sends clicks from eleven of them to one
 * onViewClicked method, and reverses both in unbind. The constructor looks up each id under the
 * given root, checks the view's type and assigns the activity's field. Views that also take clicks
 * are kept in this class's own View fields so that unbind can detach their listeners. The other
 * views are only assigned, among them labels, edit texts, layouts, the seek bar, the two liquidity
 * views and the pager. unbind clears all fifty activity fields and the eleven listeners, and may
 * run only once.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.MarketLiquidityView;
import com.FenroTix.io.widget.seek.BubbleSeekBar;

public class Market314Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to detect a
   * second call.
   */
  private Market314Activity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's own field for the same
   * view is cleared separately.
   */
  private View ivHeardView;

  private View ivVipView;

  private View ivCollectionView;

  private View ivKlineView;

  private View tvNameView;

  private View tvBuyView;

  private View tvSellView;

  private View tvConfirmView;

  private View tvAddLiquidityView;

  private View tvCancleView;

  private View tvToListView;

  /**
   * Searches the window's decor view, so the layout must already be set on the activity or the
   * first lookup throws.
   */
  public Market314Activity_ViewBinding(Market314Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and each one throws IllegalStateException naming the quoted field
   * when its id is missing or its view has the wrong type. The first failure stops binding and
   * leaves every later field unset.
   */
  public Market314Activity_ViewBinding(Market314Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_heard, "field 'mIvHeard' and method 'onViewClicked'");
    target.mIvHeard = Utils.castView(view, R.id.iv_heard, "field 'mIvHeard'", ImageView.class);
    ivHeardView = view;
    // The listener uses the constructor's target parameter rather than this.target, so it keeps
    // reaching the activity until unbind removes it. DebouncingOnClickListener ignores rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'mIvVip' and method 'onViewClicked'");
    target.mIvVip = Utils.castView(view, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onViewClicked'");
    target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kline, "field 'mIvKline' and method 'onViewClicked'");
    target.mIvKline = Utils.castView(view, R.id.iv_kline, "field 'mIvKline'", ImageView.class);
    ivKlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_dex sits among the clickable icons but takes no listener, so it has no kept View field
    // and unbind only clears the activity's field.
    target.mIvDex = Utils.findRequiredViewAsType(source, R.id.iv_dex, "field 'mIvDex'", ImageView.class);
    // A TextView is wired the same way as the image icons above; onViewClicked receives the tapped
    // view and must tell it apart by id.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_Top, "field 'mRlTop'", RelativeLayout.class);
    // Bound with findRequiredView and no cast, so the view under line1 is accepted whatever its
    // type.
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The calls from ll_buy to ll_liquidity only assign fields, but each still checks the type.
    // For example, if ed_price became a plain TextView in the layout, the EditText check would
    // throw here.
    target.mLlBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_selectType, "field 'mTvSelectType'", TextView.class);
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
    target.mRlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'mRlSelect'", RelativeLayout.class);
    target.mTv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'mTv8'", TextView.class);
    target.mEdPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'mEdPrice'", EditText.class);
    target.mIvPriceTip = Utils.findRequiredViewAsType(source, R.id.iv_price_tip, "field 'mIvPriceTip'", ImageView.class);
    target.mTvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'mTvPriceName'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
    target.mLlInputMin = Utils.findRequiredViewAsType(source, R.id.ll_input_min, "field 'mLlInputMin'", RelativeLayout.class);
    target.mTv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'mTv0'", TextView.class);
    target.mEdCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'mEdCount'", EditText.class);
    target.mTvCountName = Utils.findRequiredViewAsType(source, R.id.tv_count_name, "field 'mTvCountName'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", RelativeLayout.class);
    // BubbleSeekBar here, and MarketLiquidityView below, must be the class or a subclass used in
    // the layout under these ids, or the cast check throws.
    target.mSeek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mSeek'", BubbleSeekBar.class);
    target.mTv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'mTv9'", TextView.class);
    target.mEdUCount = Utils.findRequiredViewAsType(source, R.id.ed_u_count, "field 'mEdUCount'", EditText.class);
    target.mTvUCountName = Utils.findRequiredViewAsType(source, R.id.tv_u_count_name, "field 'mTvUCountName'", TextView.class);
    target.mLlUCount = Utils.findRequiredViewAsType(source, R.id.ll_u_count, "field 'mLlUCount'", RelativeLayout.class);
    target.mTvHasU = Utils.findRequiredViewAsType(source, R.id.tv_has_u, "field 'mTvHasU'", TextView.class);
    target.mTvHasC = Utils.findRequiredViewAsType(source, R.id.tv_has_c, "field 'mTvHasC'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", RelativeLayout.class);
    target.mTvLiquidityTip = Utils.findRequiredViewAsType(source, R.id.tv_liquidity_tip, "field 'mTvLiquidityTip'", TextView.class);
    target.mMlT1 = Utils.findRequiredViewAsType(source, R.id.ml_t1, "field 'mMlT1'", MarketLiquidityView.class);
    target.mMlT0 = Utils.findRequiredViewAsType(source, R.id.ml_t0, "field 'mMlT0'", MarketLiquidityView.class);
    target.mLlLiquidity = Utils.findRequiredViewAsType(source, R.id.ll_liquidity, "field 'mLlLiquidity'", LinearLayout.class);
    // tv_confirm, tv_add_liquidity and tv_cancle each take a click and are kept for unbind, while
    // the views bound between them only fill fields.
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
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like line1 and line2, view_line is bound as a plain View with no type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
    // tv_toList is the last clickable view; the three bindings after it only fill fields.
    view = Utils.findRequiredView(source, R.id.tv_toList, "field 'mTvToList' and method 'onViewClicked'");
    target.mTvToList = Utils.castView(view, R.id.tv_toList, "field 'mTvToList'", TextView.class);
    tvToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    // The ViewPager is only assigned; no adapter or listener is set on it here.
    target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second call throws below instead of
    // clearing the fields again.
    Market314Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that touches any of these fields gets null, so view
    // access belongs before unbind.
    target.mIvHeard = null;
    target.mIvVip = null;
    target.mIvCollection = null;
    target.mIvKline = null;
    target.mIvDex = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mRlTop = null;
    target.mLine1 = null;
    target.mTvBuy = null;
    target.mTvSell = null;
    target.mLlBuy = null;
    target.mTvPrice = null;
    target.mTvSelectType = null;
    target.mIvPoint = null;
    target.mRlSelect = null;
    target.mTv8 = null;
    target.mEdPrice = null;
    target.mIvPriceTip = null;
    target.mTvPriceName = null;
    target.mLlPrice = null;
    target.mTvMin = null;
    target.mLlInputMin = null;
    target.mTv0 = null;
    target.mEdCount = null;
    target.mTvCountName = null;
    target.mLlCount = null;
    target.mSeek = null;
    target.mTv9 = null;
    target.mEdUCount = null;
    target.mTvUCountName = null;
    target.mLlUCount = null;
    target.mTvHasU = null;
    target.mTvHasC = null;
    target.mTvCost = null;
    target.mRlInput = null;
    target.mTvLiquidityTip = null;
    target.mMlT1 = null;
    target.mMlT0 = null;
    target.mLlLiquidity = null;
    target.mTvConfirm = null;
    target.mTvAddLiquidity = null;
    target.mTvCancle = null;
    target.mViewLine = null;
    target.mTvHistory = null;
    target.mTvPlan = null;
    target.mTvToList = null;
    target.mRlTab = null;
    target.mLine2 = null;
    target.mVpList = null;

    // Each kept view's listener holds the activity through the captured constructor parameter, so
    // detaching it here is what stops clicks from reaching onViewClicked after unbind.
    ivHeardView.setOnClickListener(null);
    ivHeardView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivKlineView.setOnClickListener(null);
    ivKlineView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvAddLiquidityView.setOnClickListener(null);
    tvAddLiquidityView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvToListView.setOnClickListener(null);
    tvToListView = null;
  }
}
