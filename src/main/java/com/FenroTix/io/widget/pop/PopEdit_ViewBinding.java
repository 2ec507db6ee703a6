/*
 * Binds PopEdit's title, confirm button, close icon and text field by id from the source view. No
 * click listeners are attached because PopEdit registers its own in onCreate. unbind nulls the
 * four fields and throws if it is called again.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopEdit_ViewBinding implements Unbinder {
  private PopEdit target;

  @UiThread
  public PopEdit_ViewBinding(PopEdit target) {
    this(target, target);
  }

  @UiThread
  public PopEdit_ViewBinding(PopEdit target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mEdCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'mEdCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopEdit target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mIvClose = null;
    target.mEdCount = null;
  }
}
