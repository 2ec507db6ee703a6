/*
 * Binds PopShare's six annotated view fields by looking each id up in a given source view, and
 * clears them again on unbind. There is no one-argument constructor, so the caller must always
 * pass the inflated view to search.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopShare_ViewBinding implements Unbinder {
  private PopShare target;

  @UiThread
  public PopShare_ViewBinding(PopShare target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvCopyUrl = Utils.findRequiredViewAsType(source, R.id.tv_copy_url, "field 'mTvCopyUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopShare target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.mIvClose = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mRlRoot = null;
    target.mTvCopyUrl = null;
  }
}
