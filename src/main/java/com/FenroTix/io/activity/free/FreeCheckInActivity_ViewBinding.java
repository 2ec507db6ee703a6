/*
 * Binds FreeCheckInActivity's annotated view fields and click handlers for ButterKnife. The
 * constructor looks up each required view in the source tree and assigns it. It also routes clicks
 * on four views to onViewClicked through debouncing listeners. unbind reverses this by clearing
 * the fields and listeners, and it works only once.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FreeCheckInActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvGetFanView;

  private View ivBackView;

  private View btnCloseView;

  private View llCheckView;

  public FreeCheckInActivity_ViewBinding(FreeCheckInActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FreeCheckInActivity_ViewBinding(final FreeCheckInActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the required lookup throw, with the field named in the message.
    // tv_get_fan is both a bound field and a click source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_fan, "field 'mTvGetFan' and method 'onViewClicked'");
    target.mTvGetFan = Utils.castView(view, R.id.tv_get_fan, "field 'mTvGetFan'", TextView.class);
    tvGetFanView = view;
    // The debouncing listener drops a second click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvTextTip = Utils.findRequiredViewAsType(source, R.id.tv_text_tip, "field 'mTvTextTip'", TextView.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    target.mTvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'mTvTip3'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCheckInActivity target = this.target;
    // A second call throws, since target is nulled on the first.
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

    tvGetFanView.setOnClickListener(null);
    tvGetFanView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
  }
}
