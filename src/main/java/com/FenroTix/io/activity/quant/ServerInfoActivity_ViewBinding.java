/*
 * Binds ServerInfoActivity's nav bar and server-IP text view from its layout, and wires three
 * buttons to the activity's copy-IP, read-tutorial and next-step handlers. The constructor does
 * every lookup at once and fails if a required view is missing. unbind reverses this by nulling
 * the activity's fields and detaching the click listeners.
 */
package com.FenroTix.io.activity.quant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class ServerInfoActivity_ViewBinding implements Unbinder {
  private ServerInfoActivity target;

  /**
   * Button views are kept only so unbind can detach their listeners, because the activity has no
   * fields for them.
   */
  private View btnCopyIpView;

  private View btnReadTutorialView;

  private View btnNextStepView;

  public ServerInfoActivity_ViewBinding(ServerInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ServerInfoActivity_ViewBinding(final ServerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mTvServerIp = Utils.findRequiredViewAsType(source, R.id.tv_server_ip, "field 'mTvServerIp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_ip, "method 'onCopyIpClicked'");
    btnCopyIpView = view;
    // The debouncing listener drops a click that arrives while another is still being dispatched,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyIpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_tutorial, "method 'onReadTutorialClicked'");
    btnReadTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadTutorialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onNextStepClicked'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServerInfoActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mTvServerIp = null;

    btnCopyIpView.setOnClickListener(null);
    btnCopyIpView = null;
    btnReadTutorialView.setOnClickListener(null);
    btnReadTutorialView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
