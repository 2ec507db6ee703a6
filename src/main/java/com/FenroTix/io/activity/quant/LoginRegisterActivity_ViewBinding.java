/*
 * Wires LoginRegisterActivity to its layout with Butter Knife. The constructor looks up each
 * required view under the source view, casts it and stores it in the activity's fields. It hooks
 * the submit button, login tab, register tab and get-code text to the activity's single
 * onViewClicked handler through debouncing listeners, and keeps those four views so unbind can
 * detach their listeners later. unbind clears every field it set on the activity and works once
 * per binding; a second call throws.
 */
package com.FenroTix.io.activity.quant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses that as its marker that
   * bindings are already cleared.
   */
  private LoginRegisterActivity target;

  /**
   * Holds the submit button view only so unbind can remove its click listener; the other three
   * View fields play the same role for their views.
   */
  private View submitBtnView;

  private View loginTabView;

  private View registerTabView;

  private View getCodeTextView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set; a
   * missing required view makes the lookup throw, with the quoted field description in the
   * message.
   */
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'mPhoneInput'", EditText.class);
    target.mSmsCodeInput = Utils.findRequiredViewAsType(source, R.id.sms_code_input, "field 'mSmsCodeInput'", EditText.class);
    target.mEmailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'mEmailInput'", EditText.class);
    target.mEmailCodeInput = Utils.findRequiredViewAsType(source, R.id.email_code_input, "field 'mEmailCodeInput'", EditText.class);
    target.mInviteInput = Utils.findRequiredViewAsType(source, R.id.invite_input, "field 'mInviteInput'", EditText.class);
    target.mSendEmailBtn = Utils.findRequiredViewAsType(source, R.id.send_email_btn, "field 'mSendEmailBtn'", Button.class);
    View view;
    // Looked up once and used both as the mSubmitBtn field and as the click source, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been posted back, so a quick double tap reaches onViewClicked once; all four clickable views
    // share that one method, which must tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneLoginBtnTop = Utils.findRequiredViewAsType(source, R.id.phone_login_btn_top, "field 'mPhoneLoginBtnTop'", LinearLayout.class);
    target.mEmailLoginBtnTop = Utils.findRequiredViewAsType(source, R.id.email_login_btn_top, "field 'mEmailLoginBtnTop'", LinearLayout.class);
    target.mPhoneLoginBtnBottom = Utils.findRequiredViewAsType(source, R.id.phone_login_btn_bottom, "field 'mPhoneLoginBtnBottom'", LinearLayout.class);
    target.mEmailLoginBtnBottom = Utils.findRequiredViewAsType(source, R.id.email_login_btn_bottom, "field 'mEmailLoginBtnBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_tab, "field 'mLoginTab' and method 'onViewClicked'");
    target.mLoginTab = Utils.castView(view, R.id.login_tab, "field 'mLoginTab'", TextView.class);
    loginTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tab, "field 'mRegisterTab' and method 'onViewClicked'");
    target.mRegisterTab = Utils.castView(view, R.id.register_tab, "field 'mRegisterTab'", TextView.class);
    registerTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneCard = Utils.findRequiredViewAsType(source, R.id.phone_card, "field 'mPhoneCard'", LinearLayout.class);
    target.mSmsCard = Utils.findRequiredViewAsType(source, R.id.sms_card, "field 'mSmsCard'", LinearLayout.class);
    target.mEmailCard = Utils.findRequiredViewAsType(source, R.id.email_card, "field 'mEmailCard'", LinearLayout.class);
    target.mEmailCodeCard = Utils.findRequiredViewAsType(source, R.id.email_code_card, "field 'mEmailCodeCard'", LinearLayout.class);
    target.mInviteCard = Utils.findRequiredViewAsType(source, R.id.invite_card, "field 'mInviteCard'", LinearLayout.class);
    target.mLoginMethodContainerTop = Utils.findRequiredViewAsType(source, R.id.login_method_container_top, "field 'mLoginMethodContainerTop'", LinearLayout.class);
    target.mLoginMethodContainerBottom = Utils.findRequiredViewAsType(source, R.id.login_method_container_bottom, "field 'mLoginMethodContainerBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.get_code_text, "field 'mGetCodeText' and method 'onViewClicked'");
    target.mGetCodeText = Utils.castView(view, R.id.get_code_text, "field 'mGetCodeText'", TextView.class);
    getCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the null check so the field can be cleared first, making any later
    // call fail fast with IllegalStateException.
    LoginRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mPhoneInput = null;
    target.mSmsCodeInput = null;
    target.mEmailInput = null;
    target.mEmailCodeInput = null;
    target.mInviteInput = null;
    target.mSendEmailBtn = null;
    target.mSubmitBtn = null;
    target.mPhoneLoginBtnTop = null;
    target.mEmailLoginBtnTop = null;
    target.mPhoneLoginBtnBottom = null;
    target.mEmailLoginBtnBottom = null;
    target.mLoginTab = null;
    target.mRegisterTab = null;
    target.mPhoneCard = null;
    target.mSmsCard = null;
    target.mEmailCard = null;
    target.mEmailCodeCard = null;
    target.mInviteCard = null;
    target.mLoginMethodContainerTop = null;
    target.mLoginMethodContainerBottom = null;
    target.mGetCodeText = null;

    // Removing listeners drops the anonymous classes that capture target, so these views no longer
    // keep the activity reachable; these fields are only set in the constructor.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    loginTabView.setOnClickListener(null);
    loginTabView = null;
    registerTabView.setOnClickListener(null);
    registerTabView = null;
    getCodeTextView.setOnClickListener(null);
    getCodeTextView = null;
  }
}
