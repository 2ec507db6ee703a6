/*
 * Connects the transfer screen's layout views to the activity's fields and routes taps on five
 * text views to target.onViewClicked(View). The constructor looks up each view under source by
 * resource id, casts it to the field's declared type and stores it on the target. Each clickable
 * view is also kept in a private field here, because unbind first nulls the target's fields and
 * then still needs those views to detach their listeners. unbind works once: it clears the target
 * reference, so a second call throws.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;
import com.FenroTix.io.widget.FontTextView;

public class MiningTransferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses null here as its "already
   * cleared" marker.
   */
  private MiningTransferActivity target;

  /**
   * This and the four View fields below keep the clickable views only so that unbind can remove
   * their listeners.
   */
  private View view7f090a63;

  private View view7f090ad0;

  private View view7f090b17;

  private View view7f090b3f;

  private View view7f090a51;

  /**
   * Uses the window's decor view as the lookup root, so the whole window is searched; the content
   * view must already be set, or the required lookups fail.
   */
  public MiningTransferActivity_ViewBinding(MiningTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiningTransferActivity_ViewBinding(final MiningTransferActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mTvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'mTvCount1'", FontTextView.class);
    // The view is looked up once and then cast separately, so the same View instance serves both
    // the typed field and the listener slot in view7f090a63.
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'mTvApprove' and method 'onViewClicked'");
    target.mTvApprove = Utils.castView(view, R.id.tv_approve, "field 'mTvApprove'", TextView.class);
    view7f090a63 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its debounce resets. The
    // clicked view p0 is passed through, so onViewClicked can tell the five buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'mTvInput' and method 'onViewClicked'");
    target.mTvInput = Utils.castView(view, R.id.tv_input, "field 'mTvInput'", TextView.class);
    view7f090ad0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_output, "field 'mTvOutput' and method 'onViewClicked'");
    target.mTvOutput = Utils.castView(view, R.id.tv_output, "field 'mTvOutput'", TextView.class);
    view7f090b17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on with no listener are plain field bindings; unbind only nulls them.
    target.mLlBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    target.mIvMsg2 = Utils.findRequiredViewAsType(source, R.id.iv_msg2, "field 'mIvMsg2'", ImageView.class);
    target.mTvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'mTvCount2'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'mTvReward' and method 'onViewClicked'");
    target.mTvReward = Utils.castView(view, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    view7f090b3f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvLpBalance = Utils.findRequiredViewAsType(source, R.id.tv_lp_balance, "field 'mTvLpBalance'", TextView.class);
    target.mIvMsg1 = Utils.findRequiredViewAsType(source, R.id.iv_msg1, "field 'mIvMsg1'", ImageView.class);
    target.mTvLpTitle = Utils.findRequiredViewAsType(source, R.id.tv_lp_title, "field 'mTvLpTitle'", TextView.class);
    target.mLlBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'mLlBalance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view7f090a51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIndex1 = Utils.findRequiredViewAsType(source, R.id.iv_index1, "field 'mIvIndex1'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", FontTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    target.mIvIndex2 = Utils.findRequiredViewAsType(source, R.id.iv_index2, "field 'mIvIndex2'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", FontTextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    target.mRlMsgbnb = Utils.findRequiredViewAsType(source, R.id.rl_msgbnb, "field 'mRlMsgbnb'", RelativeLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MiningTransferActivity target = this.target;
    // A second unbind, or an unbind after a failed setup, stops here with an exception instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mTvCount1 = null;
    target.mTvApprove = null;
    target.mTvInput = null;
    target.mTvOutput = null;
    target.mLlBuy = null;
    target.mIvMsg2 = null;
    target.mTvCount2 = null;
    target.mTvReward = null;
    target.mTvMsg = null;
    target.mTvLpBalance = null;
    target.mIvMsg1 = null;
    target.mTvLpTitle = null;
    target.mLlBalance = null;
    target.mTvAdd = null;
    target.mIvIndex1 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mRlMsg = null;
    target.mIvIndex2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mRlMsgbnb = null;
    target.mRlRoot = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    view7f090a63.setOnClickListener(null);
    view7f090a63 = null;
    view7f090ad0.setOnClickListener(null);
    view7f090ad0 = null;
    view7f090b17.setOnClickListener(null);
    view7f090b17 = null;
    view7f090b3f.setOnClickListener(null);
    view7f090b3f = null;
    view7f090a51.setOnClickListener(null);
    view7f090a51 = null;
  }
}
