/*
 * Looks up six child views of a LiquidityPoolView by resource id and stores them in its fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches the target
 * itself, while the two-argument form lets the children come from another root view. Binding
 * happens once, in the constructor, and unbind may run only once after it.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class LiquidityPoolView_ViewBinding implements Unbinder {
  private LiquidityPoolView target;

  public LiquidityPoolView_ViewBinding(LiquidityPoolView target) {
    // The target is both the object whose fields get filled and the root view that is searched.
    this(target, target);
  }

  public LiquidityPoolView_ViewBinding(LiquidityPoolView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mTvTokenName = Utils.findRequiredViewAsType(source, R.id.tv_token_name, "field 'mTvTokenName'", TextView.class);
    target.mTvGoldName = Utils.findRequiredViewAsType(source, R.id.tv_gold_name, "field 'mTvGoldName'", TextView.class);
    target.mTvTokenCount = Utils.findRequiredViewAsType(source, R.id.tv_token_count, "field 'mTvTokenCount'", TextView.class);
    target.mTvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'mTvGoldCount'", TextView.class);
    target.mTvLpCount = Utils.findRequiredViewAsType(source, R.id.tv_lp_count, "field 'mTvLpCount'", TextView.class);
    target.mIvDex = Utils.findRequiredViewAsType(source, R.id.iv_dex, "field 'mIvDex'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiquidityPoolView target = this.target;
    // A second unbind call throws here, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTokenName = null;
    target.mTvGoldName = null;
    target.mTvTokenCount = null;
    target.mTvGoldCount = null;
    target.mTvLpCount = null;
    target.mIvDex = null;
  }
}
