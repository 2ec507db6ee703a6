/*
 * Fills a PopLogin's phone, code, code-button, login, web-view and tip fields with views found by
 * id in a source view. It sends clicks on the code, login and sign views to the target's single
 * onViewClicked handler through debouncing listeners. unbind then clears those fields and
 * listeners, and only one call is allowed. The one-argument constructor uses the popup itself as
 * the source, so the popup's layout must already be inflated when it runs.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopLogin_ViewBinding implements Unbinder {
  private PopLogin target;

  /**
   * Kept only so unbind can detach this view's listener after the target's own field has been
   * nulled.
   */
  private View tvCodeView;

  private View btnLoginView;

  private View btnSignView;

  public PopLogin_ViewBinding(PopLogin target) {
    this(target, target);
  }

  public PopLogin_ViewBinding(final PopLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    // The view is looked up once and then cast separately, because the same instance both fills
    // mTvCode and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", X5WebView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Only a listener is attached here, because the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
    btnSignView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above instead of running
    // the cleanup again.
    this.target = null;

    target.mEdPhone = null;
    target.mEdCode = null;
    target.mTvCode = null;
    target.mBtnLogin = null;
    target.mWeb = null;
    target.mTvTip = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // popup reachable after unbind.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
