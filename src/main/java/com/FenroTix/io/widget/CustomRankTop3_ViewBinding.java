/*
 * Connects CustomRankTop3 to the views of its layout. The constructor looks up each id and stores
 * the result in the matching widget field, and unbind later clears those fields. The one-argument
 * constructor searches the widget's own hierarchy, so that layout must already be inflated when it
 * runs. unbind may succeed only once per binding.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class CustomRankTop3_ViewBinding implements Unbinder {
  private CustomRankTop3 target;

  public CustomRankTop3_ViewBinding(CustomRankTop3 target) {
    this(target, target);
  }

  public CustomRankTop3_ViewBinding(CustomRankTop3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view found is not of the
    // given class. The quoted field name is used in that error message.
    target.mIvTop1 = Utils.findRequiredViewAsType(source, R.id.iv_top1, "field 'mIvTop1'", ImageView.class);
    target.mIvTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'mIvTop2'", ImageView.class);
    target.mIvTop3 = Utils.findRequiredViewAsType(source, R.id.iv_top3, "field 'mIvTop3'", ImageView.class);
    target.mTvTop1Name = Utils.findRequiredViewAsType(source, R.id.tv_top1_name, "field 'mTvTop1Name'", TextView.class);
    target.mTvTop1Count = Utils.findRequiredViewAsType(source, R.id.tv_top1_count, "field 'mTvTop1Count'", TextView.class);
    target.mLlTop1 = Utils.findRequiredViewAsType(source, R.id.ll_top1, "field 'mLlTop1'", LinearLayout.class);
    target.mTvTop2Name = Utils.findRequiredViewAsType(source, R.id.tv_top2_name, "field 'mTvTop2Name'", TextView.class);
    target.mTvTop2Count = Utils.findRequiredViewAsType(source, R.id.tv_top2_count, "field 'mTvTop2Count'", TextView.class);
    target.mTvTop3Name = Utils.findRequiredViewAsType(source, R.id.tv_top3_name, "field 'mTvTop3Name'", TextView.class);
    target.mTvTop3Count = Utils.findRequiredViewAsType(source, R.id.tv_top3_count, "field 'mTvTop3Count'", TextView.class);
    target.mBgRank = Utils.findRequiredViewAsType(source, R.id.bg_rank, "field 'mBgRank'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it before touching the fields makes a second unbind throw
    // IllegalStateException instead of silently doing nothing.
    CustomRankTop3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the widget's references to all eleven bound views, including mLlTop1 and mBgRank.
    target.mIvTop1 = null;
    target.mIvTop2 = null;
    target.mIvTop3 = null;
    target.mTvTop1Name = null;
    target.mTvTop1Count = null;
    target.mLlTop1 = null;
    target.mTvTop2Name = null;
    target.mTvTop2Count = null;
    target.mTvTop3Name = null;
    target.mTvTop3Count = null;
    target.mBgRank = null;
  }
}
