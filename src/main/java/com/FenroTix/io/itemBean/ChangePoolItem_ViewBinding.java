/*
 * Wires the seven view fields of ChangePoolItem to their layout ids and later releases them.
 * Construction looks up each id under the source view and stores the result on the target. unbind
 * nulls the same fields and works once per binding.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class ChangePoolItem_ViewBinding implements Unbinder {
  private ChangePoolItem target;

  public ChangePoolItem_ViewBinding(ChangePoolItem target) {
    // Uses the item itself as the view tree to search, since ChangePoolItem is a View.
    this(target, target);
  }

  public ChangePoolItem_ViewBinding(ChangePoolItem target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or holds another view
    // type, so the layout must contain all seven ids.
    target.mTvTokenName = Utils.findRequiredViewAsType(source, R.id.tv_token_name, "field 'mTvTokenName'", TextView.class);
    target.mTvGoldName = Utils.findRequiredViewAsType(source, R.id.tv_gold_name, "field 'mTvGoldName'", TextView.class);
    target.mTvTokenCount = Utils.findRequiredViewAsType(source, R.id.tv_token_count, "field 'mTvTokenCount'", TextView.class);
    target.mTvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'mTvGoldCount'", TextView.class);
    target.mTvLpCount = Utils.findRequiredViewAsType(source, R.id.tv_lp_count, "field 'mTvLpCount'", TextView.class);
    target.mIvDex = Utils.findRequiredViewAsType(source, R.id.iv_dex, "field 'mIvDex'", ImageView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangePoolItem target = this.target;
    // target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTokenName = null;
    target.mTvGoldName = null;
    target.mTvTokenCount = null;
    target.mTvGoldCount = null;
    target.mTvLpCount = null;
    target.mIvDex = null;
    target.mIvSelect = null;
  }
}
