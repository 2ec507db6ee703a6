/*
 * Binds SimulationConfigActivity's nav bar, amount input and submit button, and routes debounced
 * clicks on the submit button to onSubmitClicked with the clicked view. unbind clears those three
 * fields and detaches the listener, and it throws if called twice.
 */
package com.FenroTix.io.activity.quant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class SimulationConfigActivity_ViewBinding implements Unbinder {
  private SimulationConfigActivity target;

  private View submitBtnView;

  public SimulationConfigActivity_ViewBinding(SimulationConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimulationConfigActivity_ViewBinding(final SimulationConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mAmountInput = Utils.findRequiredViewAsType(source, R.id.amount_input, "field 'mAmountInput'", EditText.class);
    // The submit button is found once and used twice: it is cast to TextView for mSubmitBtn and
    // kept as a plain View so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onSubmitClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimulationConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mAmountInput = null;
    target.mSubmitBtn = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
