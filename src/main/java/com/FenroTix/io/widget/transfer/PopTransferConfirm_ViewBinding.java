/*
 * Links PopTransferConfirm's view fields to views found by id in the sheet's layout, and routes
 * clicks on the four tier views and the next button to onViewClicked. The constructor looks up
 * every field at once, so a missing id or a view of the wrong class throws, naming the field,
 * before the popup's own code reads it. unbind reverses this by clearing every field and detaching
 * the five click listeners, and it may run only once.
 */
package com.FenroTix.io.widget.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.wallet.GasSelectView;

public class PopTransferConfirm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees null and throws.
   */
  private PopTransferConfirm target;

  /**
   * The clicked views are kept apart from the target's fields so that unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View tvTime1View;
  private View tvTime2View;
  private View tvTime3View;
  private View tvTime4View;
  private View tvNextView;

  /**
   * Uses the target itself as the root to search, because the popup is a View that holds its
   * inflated layout.
   */
  public PopTransferConfirm_ViewBinding(PopTransferConfirm target) {
    this(target, target);
  }

  public PopTransferConfirm_ViewBinding(final PopTransferConfirm target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTvGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_gasPrice, "field 'mTvGasPrice'", TextView.class);
    target.mRlGas = Utils.findRequiredViewAsType(source, R.id.rl_gas, "field 'mRlGas'", RelativeLayout.class);
    // Each clickable view is first found as a plain View, so the error message can name both the
    // field and the handler. It is then cast to its field type.
    view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'mTvTime1' and method 'onViewClicked'");
    target.mTvTime1 = Utils.castView(view, R.id.tv_time_1, "field 'mTvTime1'", GasSelectView.class);
    tvTime1View = view;
    // The debouncing listener ignores a click that follows another one too closely. A quick double
    // tap therefore runs onViewClicked once, and next calls back and dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_2, "field 'mTvTime2' and method 'onViewClicked'");
    target.mTvTime2 = Utils.castView(view, R.id.tv_time_2, "field 'mTvTime2'", GasSelectView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_3, "field 'mTvTime3' and method 'onViewClicked'");
    target.mTvTime3 = Utils.castView(view, R.id.tv_time_3, "field 'mTvTime3'", GasSelectView.class);
    tvTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_4, "field 'mTvTime4' and method 'onViewClicked'");
    target.mTvTime4 = Utils.castView(view, R.id.tv_time_4, "field 'mTvTime4'", GasSelectView.class);
    tvTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    target.mTvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
    target.mEdGwei = Utils.findRequiredViewAsType(source, R.id.ed_Gwei, "field 'mEdGwei'", EditText.class);
    target.mLlGwei = Utils.findRequiredViewAsType(source, R.id.ll_Gwei, "field 'mLlGwei'", LinearLayout.class);
    target.mEdLimit = Utils.findRequiredViewAsType(source, R.id.ed_limit, "field 'mEdLimit'", EditText.class);
    target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'mLlCustom'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    // The next button is linked the same way as the tiers, and its click commits the gas values in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'mTvPriceNow'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buyCount, "field 'mTvBuyCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mTvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'mTvToken'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvBnb = Utils.findRequiredViewAsType(source, R.id.tv_bnb, "field 'mTvBnb'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PopTransferConfirm target = this.target;
    // The null check is what makes a second call throw, since the line after it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mView1 = null;
    target.mTvGasPrice = null;
    target.mRlGas = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvTime3 = null;
    target.mTvTime4 = null;
    target.mLlSelect = null;
    target.mTvCustom = null;
    target.mEdGwei = null;
    target.mLlGwei = null;
    target.mEdLimit = null;
    target.mLlCustom = null;
    target.mLlRoot = null;
    target.mTvNext = null;
    target.mTvPriceNow = null;
    target.mTvBuyCount = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLlPrice = null;
    target.mLlCount = null;
    target.mTvToken = null;
    target.mTvGold = null;
    target.mTvBnb = null;
    target.mTvTip = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listener classes once the bindings are cleared.
    tvTime1View.setOnClickListener(null);
    tvTime1View = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    tvTime3View.setOnClickListener(null);
    tvTime3View = null;
    tvTime4View.setOnClickListener(null);
    tvTime4View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
