/*
 * Butter Knife binding for SearchView: the constructor finds the search EditText, clear icon,
 * clear label and clear container by resource id under the root view and stores them in the
 * target's fields. unbind() releases them again and may be called only once.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  /**
   * Uses the SearchView itself as the root under which the child views are searched.
   */
  public SearchView_ViewBinding(SearchView target) {
    this(target, target);
  }

  public SearchView_ViewBinding(SearchView target, View source) {
    this.target = target;

    target.mEdSearchText = Utils.findRequiredViewAsType(source, R.id.ed_search_text, "field 'mEdSearchText'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    target.mLlClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'mLlClear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchView target = this.target;
    // A second unbind() finds target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearchText = null;
    target.mIvClear = null;
    target.mTvClear = null;
    target.mLlClear = null;
  }
}
