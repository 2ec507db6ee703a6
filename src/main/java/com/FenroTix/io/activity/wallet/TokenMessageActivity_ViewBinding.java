/*
 * Binds TokenMessageActivity's thirteen views by ID and type into its fields through ButterKnife's
 * Unbinder contract, and routes clicks on the four link and address rows to the activity's single
 * onViewClicked handler. The row views are held here only for unbind, which detaches their
 * listeners and nulls the activity's fields; after that the activity must not touch those views.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class TokenMessageActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws instead of repeating the clearing.
   */
  private TokenMessageActivity target;

  /**
   * Stored so unbind can clear this listener; the three row fields below serve the same purpose.
   */
  private View view2131297182;

  private View view2131297177;

  private View view2131297178;

  private View view2131297179;

  public TokenMessageActivity_ViewBinding(TokenMessageActivity target) {
    // Searching the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TokenMessageActivity_ViewBinding(TokenMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the given class, so binding
    // fails at once instead of leaving a null or wrongly typed field.
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvCountAddress = Utils.findRequiredViewAsType(source, R.id.tv_count_address, "field 'mTvCountAddress'", TextView.class);
    target.mTvHold = Utils.findRequiredViewAsType(source, R.id.tv_hold, "field 'mTvHold'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
    target.mTvOfficialSite = Utils.findRequiredViewAsType(source, R.id.tv_Official_Site, "field 'mTvOfficialSite'", TextView.class);
    target.mTvTelegram = Utils.findRequiredViewAsType(source, R.id.tv_Telegram, "field 'mTvTelegram'", TextView.class);
    target.mTvTwitter = Utils.findRequiredViewAsType(source, R.id.tv_Twitter, "field 'mTvTwitter'", TextView.class);
    target.mTvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_Symbol, "field 'mTvCoinSymbol'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvProMsg = Utils.findRequiredViewAsType(source, R.id.tv_pro_msg, "field 'mTvProMsg'", TextView.class);
    // The rows have no field in the activity; only a listener is attached, and onViewClicked tells
    // them apart by view ID.
    view = Utils.findRequiredView(source, R.id.ll_contract_address, "method 'onViewClicked'");
    view2131297182 = view;
    // Repeated taps are debounced before they reach the handler, so one tap yields one browser
    // chooser or one clipboard copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Official_Site, "method 'onViewClicked'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Telegram, "method 'onViewClicked'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Twitter, "method 'onViewClicked'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after this.target is
    // cleared.
    TokenMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference that the constructor stored in the activity.
    target.mIvCoin = null;
    target.mTvCoinName = null;
    target.mTvTotal = null;
    target.mTvCountAddress = null;
    target.mTvHold = null;
    target.mTvAddress = null;
    target.mIvChain = null;
    target.mTvOfficialSite = null;
    target.mTvTelegram = null;
    target.mTvTwitter = null;
    target.mTvCoinSymbol = null;
    target.mTvMsg = null;
    target.mTvProMsg = null;

    // Detaches each row's listener before dropping the reference, so the anonymous listeners no
    // longer hold the activity.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
