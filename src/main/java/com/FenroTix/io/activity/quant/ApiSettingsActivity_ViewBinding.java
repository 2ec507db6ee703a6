/*
 * Fills ApiSettingsActivity's view fields with views looked up by id under a root view, and sends
 * save-button clicks to target.onViewClicked through ButterKnife's debouncing listener. The
 * single-argument constructor uses the activity window's decor view as that root. unbind may run
 * once: it nulls every bound field and detaches the click listener, and a second call throws.
 */
package com.FenroTix.io.activity.quant;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomNavBar;

public class ApiSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private ApiSettingsActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View saveApiSettingsBtnView;

  @UiThread
  public ApiSettingsActivity_ViewBinding(ApiSettingsActivity target) {
    // The decor view contains the whole window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApiSettingsActivity_ViewBinding(final ApiSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mCustomNavBar = Utils.findRequiredViewAsType(source, R.id.custom_nav_bar, "field 'mCustomNavBar'", CustomNavBar.class);
    target.mCardExchange = Utils.findRequiredViewAsType(source, R.id.card_exchange, "field 'mCardExchange'", LinearLayout.class);
    target.mTabOkx = Utils.findRequiredViewAsType(source, R.id.tab_okx, "field 'mTabOkx'", TextView.class);
    target.mTabBinance = Utils.findRequiredViewAsType(source, R.id.tab_binance, "field 'mTabBinance'", TextView.class);
    target.mTabGate = Utils.findRequiredViewAsType(source, R.id.tab_gate, "field 'mTabGate'", TextView.class);
    target.mCardAccountType = Utils.findRequiredViewAsType(source, R.id.card_account_type, "field 'mCardAccountType'", LinearLayout.class);
    target.mTabUsdt = Utils.findRequiredViewAsType(source, R.id.tab_usdt, "field 'mTabUsdt'", TextView.class);
    target.mTabCoin = Utils.findRequiredViewAsType(source, R.id.tab_coin, "field 'mTabCoin'", TextView.class);
    target.mCardApiKey = Utils.findRequiredViewAsType(source, R.id.card_api_key, "field 'mCardApiKey'", LinearLayout.class);
    target.mCardSecretKey = Utils.findRequiredViewAsType(source, R.id.card_secret_key, "field 'mCardSecretKey'", LinearLayout.class);
    target.mCardPassphrase = Utils.findRequiredViewAsType(source, R.id.card_passphrase, "field 'mCardPassphrase'", LinearLayout.class);
    target.mCardAmount = Utils.findRequiredViewAsType(source, R.id.card_amount, "field 'mCardAmount'", LinearLayout.class);
    target.mApiKeyInput = Utils.findRequiredViewAsType(source, R.id.api_key_input, "field 'mApiKeyInput'", EditText.class);
    target.mSecretKeyInput = Utils.findRequiredViewAsType(source, R.id.secret_key_input, "field 'mSecretKeyInput'", EditText.class);
    target.mPassphraseInput = Utils.findRequiredViewAsType(source, R.id.passphrase_input, "field 'mPassphraseInput'", EditText.class);
    target.mAmountInput = Utils.findRequiredViewAsType(source, R.id.amount_input, "field 'mAmountInput'", EditText.class);
    target.mCardCompoundMode = Utils.findRequiredViewAsType(source, R.id.card_compound_mode, "field 'mCardCompoundMode'", LinearLayout.class);
    target.mSwitchCompoundMode = Utils.findRequiredViewAsType(source, R.id.switch_compound_mode, "field 'mSwitchCompoundMode'", SwitchCompat.class);
    // The button is found once as a plain View, so the same object is cast into the field and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.save_api_settings_btn, "field 'mSaveApiSettingsBtn' and method 'onViewClicked'");
    target.mSaveApiSettingsBtn = Utils.castView(view, R.id.save_api_settings_btn, "field 'mSaveApiSettingsBtn'", TextView.class);
    saveApiSettingsBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiSettingsActivity target = this.target;
    // Refuses a second unbind, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomNavBar = null;
    target.mCardExchange = null;
    target.mTabOkx = null;
    target.mTabBinance = null;
    target.mTabGate = null;
    target.mCardAccountType = null;
    target.mTabUsdt = null;
    target.mTabCoin = null;
    target.mCardApiKey = null;
    target.mCardSecretKey = null;
    target.mCardPassphrase = null;
    target.mCardAmount = null;
    target.mApiKeyInput = null;
    target.mSecretKeyInput = null;
    target.mPassphraseInput = null;
    target.mAmountInput = null;
    target.mCardCompoundMode = null;
    target.mSwitchCompoundMode = null;
    target.mSaveApiSettingsBtn = null;

    // Detaching the listener stops the button's anonymous listener from keeping the activity
    // reachable.
    saveApiSettingsBtnView.setOnClickListener(null);
    saveApiSettingsBtnView = null;
  }
}
