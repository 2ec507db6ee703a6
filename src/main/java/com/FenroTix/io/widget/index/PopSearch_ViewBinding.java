/*
 * Fills PopSearch's seven view fields by ID and clears them again in unbind, and
 * ButterKnife.bind(this) in PopSearch reaches this class. Each lookup throws if the ID is absent
 * from the layout or if the view found has a different type.
 */
package com.FenroTix.io.widget.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopSearch_ViewBinding implements Unbinder {
  private PopSearch target;

  @UiThread
  public PopSearch_ViewBinding(PopSearch target) {
    // The popup is itself a View, so it serves as both the target and the view that is searched.
    this(target, target);
  }

  @UiThread
  public PopSearch_ViewBinding(PopSearch target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mSwitchStatus = Utils.findRequiredViewAsType(source, R.id.switch_status, "field 'mSwitchStatus'", Switch.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerChain = Utils.findRequiredViewAsType(source, R.id.recycler_chain, "field 'mRecyclerChain'", RecyclerView.class);
    target.mTvDexTitle = Utils.findRequiredViewAsType(source, R.id.tv_dex_title, "field 'mTvDexTitle'", TextView.class);
    target.mRecyclerDex = Utils.findRequiredViewAsType(source, R.id.recycler_dex, "field 'mRecyclerDex'", RecyclerView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopSearch target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the popup's references to its views.
    target.mIvClose = null;
    target.mSwitchStatus = null;
    target.mTvTitle = null;
    target.mRecyclerChain = null;
    target.mTvDexTitle = null;
    target.mRecyclerDex = null;
    target.mTvNext = null;
  }
}
