/*
 * Connects PopPrivateChatUserIdInput to its layout. It binds the input field and routes clicks on
 * both the close view and the confirm view to onViewClicked, which tells them apart by view id.
 * The two clickable views are kept so that unbind can remove their listeners as well as clear the
 * field.
 */
package com.FenroTix.io.widget.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopPrivateChatUserIdInput_ViewBinding implements Unbinder {
  private PopPrivateChatUserIdInput target;

  /**
   * Held only so that unbind can detach the click listener set in the constructor.
   */
  private View ivCloseView;

  private View tvConfirmView;

  public PopPrivateChatUserIdInput_ViewBinding(PopPrivateChatUserIdInput target) {
    this(target, target);
  }

  public PopPrivateChatUserIdInput_ViewBinding(final PopPrivateChatUserIdInput target,
      View source) {
    this.target = target;

    target.edUserId = Utils.findRequiredViewAsType(source, R.id.ed_user_id, "field 'edUserId'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // Taps are debounced, so a burst of repeated taps reaches onViewClicked as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PopPrivateChatUserIdInput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUserId = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
