/*
 * Binds the views of InputWalletActivity's layout into the activity's fields and wires click
 * handling for three of them, then undoes both on unbind. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each view by id and fails
 * if a view is missing or has the wrong type. The mnemonics, key and input text views all forward
 * clicks to target.onViewClicked through a debounced listener. Their View references are kept here
 * so unbind can detach those listeners, and unbind may run only once, since a second call throws
 * IllegalStateException.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.wallet.WarnTipView;

public class InputWalletActivity_ViewBinding implements Unbinder {
  private InputWalletActivity target;

  /**
   * Held only so unbind can clear this view's click listener after the activity field is nulled;
   * mTvKeyView and mTvInputView serve the same purpose.
   */
  private View mTvMnemonicsView;

  private View mTvKeyView;

  private View mTvInputView;

  public InputWalletActivity_ViewBinding(InputWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookup order does not matter for correctness, but every id must exist under source or
   * construction throws before later fields are set.
   */
  public InputWalletActivity_ViewBinding(final InputWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", EditText.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", RelativeLayout.class);
    target.mTvRecheck = Utils.findRequiredViewAsType(source, R.id.tv_recheck, "field 'mTvRecheck'", TextView.class);
    target.mEdRecheck = Utils.findRequiredViewAsType(source, R.id.ed_recheck, "field 'mEdRecheck'", EditText.class);
    target.mLlRecheck = Utils.findRequiredViewAsType(source, R.id.ll_recheck, "field 'mLlRecheck'", RelativeLayout.class);
    // The lookup and the cast are separate steps because one view both fills a field and receives
    // a listener, and the description names both so a missing-view error mentions each use.
    view = Utils.findRequiredView(source, R.id.tv_mnemonics, "field 'mTvMnemonics' and method 'onViewClicked'");
    target.mTvMnemonics = Utils.castView(view, R.id.tv_mnemonics, "field 'mTvMnemonics'", TextView.class);
    mTvMnemonicsView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once; the handler receives the clicked view, which is
    // how onViewClicked tells the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key, "field 'mTvKey' and method 'onViewClicked'");
    target.mTvKey = Utils.castView(view, R.id.tv_key, "field 'mTvKey'", TextView.class);
    mTvKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'mTvInput' and method 'onViewClicked'");
    target.mTvInput = Utils.castView(view, R.id.tv_input, "field 'mTvInput'", TextView.class);
    mTvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mIvRecheck = Utils.findRequiredViewAsType(source, R.id.iv_recheck, "field 'mIvRecheck'", ImageView.class);
    target.mTipError = Utils.findRequiredViewAsType(source, R.id.tip_error, "field 'mTipError'", WarnTipView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    InputWalletActivity target = this.target;
    // A null target means unbind already ran, so calling it twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes the guard above trip on any later call, even
    // if a reset below throws.
    this.target = null;

    target.mEdInput = null;
    target.mEdName = null;
    target.mLlName = null;
    target.mTvPwd = null;
    target.mEdPwd = null;
    target.mLlPwd = null;
    target.mTvRecheck = null;
    target.mEdRecheck = null;
    target.mLlRecheck = null;
    target.mTvMnemonics = null;
    target.mTvKey = null;
    target.mTvInput = null;
    target.mIvBack = null;
    target.mIvScan = null;
    target.mIvCheck = null;
    target.mIvRecheck = null;
    target.mTipError = null;
    target.mTvInfo = null;

    // Listeners are detached through the references kept in this class, because the matching
    // activity fields were nulled just above.
    mTvMnemonicsView.setOnClickListener(null);
    mTvMnemonicsView = null;
    mTvKeyView.setOnClickListener(null);
    mTvKeyView = null;
    mTvInputView.setOnClickListener(null);
    mTvInputView = null;
  }
}
