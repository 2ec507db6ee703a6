/*
 * Connects CreateWalletActivity's annotated fields to its layout views and routes taps on
 * tv_create to onViewClicked. Each required lookup in the source view assigns the typed view to
 * its field. The eye icons and the back button are bound only as fields here, because the activity
 * sets their listeners itself in initView. unbind nulls every field and removes the create
 * listener, and it throws if run twice.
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

public class CreateWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private CreateWalletActivity target;

  /**
   * Held only so unbind can detach the create listener.
   */
  private View tvCreateView;

  public CreateWalletActivity_ViewBinding(CreateWalletActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateWalletActivity_ViewBinding(final CreateWalletActivity target, View source) {
    this.target = target;

    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", EditText.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", RelativeLayout.class);
    target.mTvRecheck = Utils.findRequiredViewAsType(source, R.id.tv_recheck, "field 'mTvRecheck'", TextView.class);
    target.mEdRecheck = Utils.findRequiredViewAsType(source, R.id.ed_recheck, "field 'mEdRecheck'", EditText.class);
    target.mLlRecheck = Utils.findRequiredViewAsType(source, R.id.ll_recheck, "field 'mLlRecheck'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'mTvCreate' and method 'onViewClicked'");
    target.mTvCreate = Utils.castView(view, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    tvCreateView = view;
    // Debounced so that a quick double tap on create does not generate two wallets or open the
    // backup screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mIvRecheck = Utils.findRequiredViewAsType(source, R.id.iv_recheck, "field 'mIvRecheck'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdName = null;
    target.mLlName = null;
    target.mTvPwd = null;
    target.mEdPwd = null;
    target.mLlPwd = null;
    target.mTvRecheck = null;
    target.mEdRecheck = null;
    target.mLlRecheck = null;
    target.mTvCreate = null;
    target.mIvCheck = null;
    target.mIvRecheck = null;
    target.mIvBack = null;

    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
  }
}
