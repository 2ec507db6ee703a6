/*
 * Wires IDoInfoActivity's view fields and click handling. The constructor looks up each view in
 * the given root by id, casts it to the field's type and assigns it into the activity. For the
 * eight clickable views, it also installs a debouncing listener that forwards to onViewClicked.
 * Those clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. unbind clears the activity's view fields and then those listeners, and it may run
 * only once.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class IDoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private IDoInfoActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; each is
   * assigned once in the constructor.
   */
  private View view7f090763;

  private View view7f09077b;

  private View view7f090776;

  private View view7f09074e;

  private View view7f09074f;

  private View view7f090750;

  private View view7f090b8a;

  private View view7f09023d;

  /**
   * Uses the window's decor view as the lookup root, so every view in the window can be found.
   */
  public IDoInfoActivity_ViewBinding(IDoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the given description, naming the field or method, when the id is
   * absent or has the wrong type. A renamed or retyped id in the layout therefore breaks binding
   * as soon as the screen is created.
   */
  public IDoInfoActivity_ViewBinding(final IDoInfoActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in a single call. No lookup depends on another, so their
    // order carries no meaning.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvHeard = Utils.findRequiredViewAsType(source, R.id.iv_heard, "field 'mIvHeard'", ImageView.class);
    target.mTvChain = Utils.findRequiredViewAsType(source, R.id.tv_chain, "field 'mTvChain'", TextView.class);
    target.mTvDex = Utils.findRequiredViewAsType(source, R.id.tv_swap, "field 'mTvDex'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvTv = Utils.findRequiredViewAsType(source, R.id.tv_tv, "field 'mTvTv'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvTitleAddress = Utils.findRequiredViewAsType(source, R.id.tv_title_address, "field 'mTvTitleAddress'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'mIvCopy'", ImageView.class);
    // Clickable views are first found as plain views and then cast for the field, so the same
    // instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_contract_address, "field 'mLlContractAddress' and method 'onViewClicked'");
    target.mLlContractAddress = Utils.castView(view, R.id.ll_contract_address, "field 'mLlContractAddress'", RelativeLayout.class);
    view7f090763 = view;
    // The debouncing listener drops rapid repeat taps before forwarding. Each view passes itself,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", TextView.class);
    target.mIvCopyLock = Utils.findRequiredViewAsType(source, R.id.iv_copy_lock, "field 'mIvCopyLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lock_address, "field 'mLlLockAddress' and method 'onViewClicked'");
    target.mLlLockAddress = Utils.castView(view, R.id.ll_lock_address, "field 'mLlLockAddress'", RelativeLayout.class);
    view7f09077b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBuyTax = Utils.findRequiredViewAsType(source, R.id.tv_buy_tax, "field 'mTvBuyTax'", TextView.class);
    target.mTvSellTax = Utils.findRequiredViewAsType(source, R.id.tv_sell_tax, "field 'mTvSellTax'", TextView.class);
    target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
    target.mIvDex = Utils.findRequiredViewAsType(source, R.id.iv_dex, "field 'mIvDex'", ImageView.class);
    target.mIvDex2 = Utils.findRequiredViewAsType(source, R.id.iv_dex2, "field 'mIvDex2'", ImageView.class);
    target.mTvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'mTvTitleInfo'", TextView.class);
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'mLlInfo' and method 'onViewClicked'");
    target.mLlInfo = Utils.castView(view, R.id.ll_info, "field 'mLlInfo'", RelativeLayout.class);
    view7f090776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOfficialSite = Utils.findRequiredViewAsType(source, R.id.tv_Official_Site, "field 'mTvOfficialSite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Official_Site, "field 'mLlOfficialSite' and method 'onViewClicked'");
    target.mLlOfficialSite = Utils.castView(view, R.id.ll_Official_Site, "field 'mLlOfficialSite'", LinearLayout.class);
    view7f09074e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTelegram = Utils.findRequiredViewAsType(source, R.id.tv_Telegram, "field 'mTvTelegram'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Telegram, "field 'mLlTelegram' and method 'onViewClicked'");
    target.mLlTelegram = Utils.castView(view, R.id.ll_Telegram, "field 'mLlTelegram'", LinearLayout.class);
    view7f09074f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTwitter = Utils.findRequiredViewAsType(source, R.id.tv_Twitter, "field 'mTvTwitter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Twitter, "field 'mLlTwitter' and method 'onViewClicked'");
    target.mLlTwitter = Utils.castView(view, R.id.ll_Twitter, "field 'mLlTwitter'", LinearLayout.class);
    view7f090750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The trade button is both a field and a click target, bound the same way as the rows above.
    view = Utils.findRequiredView(source, R.id.tv_toDeal, "field 'mTvToDeal' and method 'onViewClicked'");
    target.mTvToDeal = Utils.castView(view, R.id.tv_toDeal, "field 'mTvToDeal'", TextView.class);
    view7f090b8a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'mTvHours'", TextView.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    // The back button has no field in the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeat call throws instead of running the cleanup a second time.
   */
  @Override
  public void unbind() {
    IDoInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields leaves the activity with no references to the released layout.
    target.mIvBg = null;
    target.mTvName = null;
    target.mIvHeard = null;
    target.mTvChain = null;
    target.mTvDex = null;
    target.mTvTime = null;
    target.mTvMsg = null;
    target.mTvTv = null;
    target.mTvOnlineTime = null;
    target.mTvTotal = null;
    target.mTvTitleAddress = null;
    target.mTvAddress = null;
    target.mIvCopy = null;
    target.mLlContractAddress = null;
    target.mTvLock = null;
    target.mIvCopyLock = null;
    target.mLlLockAddress = null;
    target.mTvBuyTax = null;
    target.mTvSellTax = null;
    target.mIvChain = null;
    target.mIvDex = null;
    target.mIvDex2 = null;
    target.mTvTitleInfo = null;
    target.mIvInfo = null;
    target.mLlInfo = null;
    target.mTvOfficialSite = null;
    target.mLlOfficialSite = null;
    target.mTvTelegram = null;
    target.mLlTelegram = null;
    target.mTvTwitter = null;
    target.mLlTwitter = null;
    target.mTvToDeal = null;
    target.mTvSymbol = null;
    target.mTvDay = null;
    target.mTvHours = null;
    target.mTvMin = null;
    target.mLlTime = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable.
    view7f090763.setOnClickListener(null);
    view7f090763 = null;
    view7f09077b.setOnClickListener(null);
    view7f09077b = null;
    view7f090776.setOnClickListener(null);
    view7f090776 = null;
    view7f09074e.setOnClickListener(null);
    view7f09074e = null;
    view7f09074f.setOnClickListener(null);
    view7f09074f = null;
    view7f090750.setOnClickListener(null);
    view7f090750 = null;
    view7f090b8a.setOnClickListener(null);
    view7f090b8a = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
