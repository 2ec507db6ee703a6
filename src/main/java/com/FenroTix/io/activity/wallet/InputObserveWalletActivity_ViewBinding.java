/*
 * Connects InputObserveWalletActivity's annotated fields to the views of its layout and routes
 * clicks on the submit view to onViewClicked. Construction finds each required view by id and
 * fails with the given field description if a view is missing or has the wrong type. unbind
 * reverses this once.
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

public class InputObserveWalletActivity_ViewBinding implements Unbinder {
  private InputObserveWalletActivity target;

  private View tvInputView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public InputObserveWalletActivity_ViewBinding(InputObserveWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputObserveWalletActivity_ViewBinding(final InputObserveWalletActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    // Looked up once and kept in tvInputView so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'mTvInput' and method 'onViewClicked'");
    target.mTvInput = Utils.castView(view, R.id.tv_input, "field 'mTvInput'", TextView.class);
    tvInputView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputObserveWalletActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvScan = null;
    target.mRlToolbar = null;
    target.mTvInfo = null;
    target.mEdInput = null;
    target.mEdName = null;
    target.mLlName = null;
    target.mTvInput = null;

    tvInputView.setOnClickListener(null);
    tvInputView = null;
  }
}
