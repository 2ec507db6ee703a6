/*
 * Connects PopShare's view fields to the views in its layout and disconnects them again. The
 * constructor looks up each id inside the given source view, requires the view to exist and to
 * have the stated type, and assigns it to the matching field. unbind clears the same six fields.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopShare_ViewBinding implements Unbinder {
  private PopShare target;

  public PopShare_ViewBinding(PopShare target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvCopyUrl = Utils.findRequiredViewAsType(source, R.id.tv_copy_url, "field 'mTvCopyUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    PopShare target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mRlRoot = null;
    target.mTvCopyUrl = null;
  }
}
