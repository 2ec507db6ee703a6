/*
 * Wires FreeChartActivity to its layout in the Butter Knife style. The constructor finds each
 * required view under a root, stores it in the activity's fields, and attaches debounced click
 * listeners on four ids that all forward to onViewClicked. unbind reverses this once: it clears
 * the fields, detaches the listeners and forgets the activity, so a second call throws.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeChartActivity_ViewBinding implements Unbinder {
  private FreeChartActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners later.
   */
  private View viewIvBack;

  private View viewBtnClose;

  private View viewLlCheck;

  private View viewTvGetFan;

  public FreeChartActivity_ViewBinding(FreeChartActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FreeChartActivity_ViewBinding(final FreeChartActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is absent or the view has another type, so
    // a layout without one of these ids fails here rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_get_fan is both a bound field and a click target, so it is found once, cast, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_fan, "field 'mTvGetFan' and method 'onViewClicked'");
    target.mTvGetFan = Utils.castView(view, R.id.tv_get_fan, "field 'mTvGetFan'", TextView.class);
    viewTvGetFan = view;
    // The debouncing listener ignores clicks arriving too soon after one it has already handled,
    // which keeps rapid taps from opening screens or ads twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvTextTip = Utils.findRequiredViewAsType(source, R.id.tv_text_tip, "field 'mTvTextTip'", TextView.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    target.mTvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'mTvTip3'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    target.mPro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'mPro'", ProgressBar.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_10, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_20, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_30, "field 'mIv3'", ImageView.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv_40, "field 'mIv4'", ImageView.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv_50, "field 'mIv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreeChartActivity target = this.target;
    // The target is read and nulled first, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvGetFan = null;
    target.mIvStatus = null;
    target.mTvTextTip = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mTvTip3 = null;
    target.mTvText = null;
    target.mLlStatus = null;
    target.mPro = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;

    // Removing the listeners stops these views from holding a reference to the destroyed activity
    // through target.
    viewTvGetFan.setOnClickListener(null);
    viewTvGetFan = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
  }
}
