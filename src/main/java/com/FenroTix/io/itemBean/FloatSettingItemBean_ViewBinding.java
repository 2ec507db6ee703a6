/*
 * Wires FloatSettingItemBean to its layout. It finds the four views and casts them to their field
 * types. It attaches ButterKnife debouncing click listeners to the delete and to-top icons, and
 * each listener forwards to onViewClicked. The two clickable views are kept in fields so unbind
 * can detach their listeners as well as clear the item's fields; a second unbind throws
 * IllegalStateException.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FloatSettingItemBean_ViewBinding implements Unbinder {
  private FloatSettingItemBean target;

  private View mDeleteView;

  private View mToTopView;

  public FloatSettingItemBean_ViewBinding(FloatSettingItemBean target) {
    this(target, target);
  }

  public FloatSettingItemBean_ViewBinding(final FloatSettingItemBean target, View source) {
    this.target = target;

    View view;
    // The delete view is looked up untyped first, so one reference can be stored for unbind, cast
    // for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    mDeleteView = view;
    // Each click is forwarded with the clicked view, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_totop, "field 'mIvTotop' and method 'onViewClicked'");
    target.mIvTotop = Utils.castView(view, R.id.iv_totop, "field 'mIvTotop'", ImageView.class);
    mToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FloatSettingItemBean target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDelete = null;
    target.mTvName = null;
    target.mIvTotop = null;
    target.mLlRoot = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the cleared item
    // is no longer reachable through these views.
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mToTopView.setOnClickListener(null);
    mToTopView = null;
  }
}
