/*
 * Binds the four views of ChainListItem by id and clears them again. The constructor finds each
 * required view in the source tree and casts it to the field's type. unbind nulls those fields and
 * the stored target, so it works once, and a second call throws IllegalStateException.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class ChainListItem_ViewBinding implements Unbinder {
  private ChainListItem target;

  /**
   * Uses the item itself as the view tree to search.
   */
  public ChainListItem_ViewBinding(ChainListItem target) {
    this(target, target);
  }

  /**
   * A missing id makes the lookup throw with the field name in its message, so a layout without
   * one of these views fails at bind time.
   */
  public ChainListItem_ViewBinding(ChainListItem target, View source) {
    this.target = target;

    target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChainListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvChain = null;
    target.mTvName = null;
    target.mRlRoot = null;
    target.mIvSelect = null;
  }
}
