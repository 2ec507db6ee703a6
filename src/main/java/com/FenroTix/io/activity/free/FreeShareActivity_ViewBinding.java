/*
 * Binds the views of a FreeShareActivity layout into its fields and sends clicks on four of them
 * to its onViewClicked. The constructor looks up each view by id under the source view, casts it
 * to the field's type and stores it on the target. Views that also get a click listener are kept
 * in private fields so that unbind can detach the listener later. unbind clears everything it set
 * and may run only once; a second call throws.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeShareActivity_ViewBinding implements Unbinder {
  private FreeShareActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it. The other three private view
   * fields follow the same pattern.
   */
  private View view7f0902c7;

  private View view7f090b50;

  private View view7f090b32;

  private View view7f090135;

  public FreeShareActivity_ViewBinding(FreeShareActivity target) {
    // Searches from the activity window's decor view, so the layout must already be set. Otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FreeShareActivity_ViewBinding(final FreeShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0902c7 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A view with no click handler is found and cast in one call, so no reference to it is kept
    // here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'mTvFriend' and method 'onViewClicked'");
    target.mTvFriend = Utils.castView(view, R.id.tv_friend, "field 'mTvFriend'", TextView.class);
    view7f090b50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvShareCode = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'mTvShareCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    view7f090b32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'mTv5'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeShareActivity target = this.target;
    // The target field doubles as the bound flag. When it is null, unbind has already run, so the
    // call fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvFriend = null;
    target.mTvShareCode = null;
    target.mTvCopy = null;
    target.mBtnShare = null;
    target.mTv5 = null;

    // Only the target's fields were nulled above, so these private references are still valid for
    // detaching their listeners.
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f090b50.setOnClickListener(null);
    view7f090b50 = null;
    view7f090b32.setOnClickListener(null);
    view7f090b32 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
