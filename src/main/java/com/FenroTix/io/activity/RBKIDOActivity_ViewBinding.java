/*
 * Binds RBKIDOActivity's five view fields by id from a root view, which defaults to the window's
 * decor view, and nulls them on unbind; each lookup is required and fails if its id or type does
 * not match.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class RBKIDOActivity_ViewBinding implements Unbinder {
  private RBKIDOActivity target;

  public RBKIDOActivity_ViewBinding(RBKIDOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RBKIDOActivity_ViewBinding(RBKIDOActivity target, View source) {
    this.target = target;

    target.mTvIdo = Utils.findRequiredViewAsType(source, R.id.tv_ido, "field 'mTvIdo'", TextView.class);
    target.mTvIdoCount = Utils.findRequiredViewAsType(source, R.id.tv_ido_count, "field 'mTvIdoCount'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_Relation, "field 'mTvRelation'", TextView.class);
    target.mTvIdoShare = Utils.findRequiredViewAsType(source, R.id.tv_ido_share, "field 'mTvIdoShare'", TextView.class);
  }

  /**
   * Throws on a second call because target was already cleared by the first.
   */
  @Override
  public void unbind() {
    RBKIDOActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdo = null;
    target.mTvIdoCount = null;
    target.mIvBack = null;
    target.mTvRelation = null;
    target.mTvIdoShare = null;
  }
}
