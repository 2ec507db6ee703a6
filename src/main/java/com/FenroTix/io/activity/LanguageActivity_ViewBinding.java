/*
 * Binds LanguageActivity's two language rows and their check icons by id, and unbind nulls the
 * four fields, failing if it is called a second time.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Looks the ids up from the window's decor view, so they may be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field in the message.
    target.mIvChinese = Utils.findRequiredViewAsType(source, R.id.iv_Chinese, "field 'mIvChinese'", ImageView.class);
    target.mRlChinese = Utils.findRequiredViewAsType(source, R.id.rl_Chinese, "field 'mRlChinese'", RelativeLayout.class);
    target.mIvEnglish = Utils.findRequiredViewAsType(source, R.id.iv_English, "field 'mIvEnglish'", ImageView.class);
    target.mRlEnglish = Utils.findRequiredViewAsType(source, R.id.rl_English, "field 'mRlEnglish'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // target is cleared before the fields so a repeated unbind is caught by the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvChinese = null;
    target.mRlChinese = null;
    target.mIvEnglish = null;
    target.mRlEnglish = null;
  }
}
