/*
 * Connects a PopLogin to its layout. It assigns six views to the target's fields and routes clicks
 * on four views, the code text, login button, close image and sign button, through debouncing
 * listeners to the target's onViewClicked. Those four clickable views are also held here so that
 * unbind can detach their listeners. unbind clears the target's fields and throws if it is called
 * a second time.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.X5WebView;

public class PopLogin_ViewBinding implements Unbinder {
  private PopLogin target;

  private View mTvCodeView;

  private View mBtnLoginView;

  private View mIvCloseView;

  private View mBtnSignView;

  /**
   * Uses the popup itself as the search root, so its layout must be inflated before this runs.
   */
  public PopLogin_ViewBinding(PopLogin target) {
    this(target, target);
  }

  public PopLogin_ViewBinding(final PopLogin target, View source) {
    this.target = target;

    View view;
    // Views that need no click handler are looked up and cast in one step; a missing id or a wrong
    // class throws.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    mTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must hold an X5WebView at this id, because the popup configures the web view
    // through that type.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", X5WebView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Close and sign have no fields on the target; they are kept here only so their listeners can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
    mBtnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopLogin target = this.target;
    // The target is nulled at once, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPhone = null;
    target.mEdCode = null;
    target.mTvCode = null;
    target.mBtnLogin = null;
    target.mWeb = null;
    target.mTvTip = null;

    // Detaching the listeners breaks the reference that each one holds from its view back to the
    // popup.
    mTvCodeView.setOnClickListener(null);
    mTvCodeView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
    mBtnSignView.setOnClickListener(null);
    mBtnSignView = null;
  }
}
