/*
 * Looks up the five child views of a WhaleRecordView by resource id and stores them in its fields,
 * then sets them to null on unbind. The one-argument constructor searches the target view itself.
 * After one unbind the binding cannot be used again.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class WhaleRecordView_ViewBinding implements Unbinder {
  private WhaleRecordView target;

  public WhaleRecordView_ViewBinding(WhaleRecordView target) {
    this(target, target);
  }

  public WhaleRecordView_ViewBinding(WhaleRecordView target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or has the wrong view type, and the quoted
    // name is used in that error.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'mTvCountTitle'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvGoldTitle = Utils.findRequiredViewAsType(source, R.id.tv_gold_title, "field 'mTvGoldTitle'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WhaleRecordView target = this.target;
    // Throws on a second unbind, since the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mTvCountTitle = null;
    target.mTvGold = null;
    target.mTvGoldTitle = null;
    target.mLlRoot = null;
  }
}
