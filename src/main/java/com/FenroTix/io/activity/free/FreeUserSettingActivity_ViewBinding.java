/*
 * Connects FreeUserSettingActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by id and stores it on the activity. It also wires the
 * switch and four row views to onViewClicked through debouncing listeners. unbind undoes all of
 * this once, clearing the fields and removing the listeners.
 */
package com.FenroTix.io.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class FreeUserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FreeUserSettingActivity target;

  private View switch2View;
  private View rlUserView;
  private View rlAddressView;
  private View rlNameView;
  private View rlIdView;

  public FreeUserSettingActivity_ViewBinding(FreeUserSettingActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public FreeUserSettingActivity_ViewBinding(final FreeUserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if the id is missing or the
    // view has another type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // switch2 is both a bound field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.switch2, "field 'mSwitch2' and method 'onViewClicked'");
    target.mSwitch2 = Utils.castView(view, R.id.switch2, "field 'mSwitch2'", SwitchCompat.class);
    // The view is kept so unbind can detach its listener later.
    switch2View = view;
    // DebouncingOnClickListener passes one click on to onViewClicked and suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mIvHeard = Utils.findRequiredViewAsType(source, R.id.iv_heard, "field 'mIvHeard'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id, "method 'onViewClicked'");
    rlIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeUserSettingActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvStatus = null;
    target.mSwitch2 = null;
    target.mTvId = null;
    target.mIvHeard = null;
    target.mTvAddress = null;

    // Removing each listener drops the reference back to the activity that the anonymous listener
    // holds.
    switch2View.setOnClickListener(null);
    switch2View = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlIdView.setOnClickListener(null);
    rlIdView = null;
  }
}
