/*
 * Connects a PopWhaleEdit popup to its layout: it looks up fourteen views by id, stores them in
 * the popup's fields, and sends clicks on the close and watch views to onBindClick. The
 * constructor does all the binding at once. unbind empties every field and removes both click
 * listeners, and it may run only once, because a second call throws.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopWhaleEdit_ViewBinding implements Unbinder {
  private PopWhaleEdit target;

  /**
   * Kept so that unbind can remove the iv_close listener; the next field does the same for
   * tv_watch.
   */
  private View view7f09024b;

  private View view7f090bba;

  public PopWhaleEdit_ViewBinding(PopWhaleEdit target) {
    // Passing the popup as its own source requires its layout to be inflated before this
    // constructor runs.
    this(target, target);
  }

  public PopWhaleEdit_ViewBinding(final PopWhaleEdit target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A missing id makes this throw, with the quoted text naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onBindClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view7f09024b = view;
    // Each listener forwards the clicked view, and onBindClick then switches on its id to tell
    // close from watch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // These views take no clicks, so each is found and cast in a single call.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mIvChain = Utils.findRequiredViewAsType(source, R.id.iv_chain, "field 'mIvChain'", ImageView.class);
    target.mTvChainName = Utils.findRequiredViewAsType(source, R.id.tv_chain_name, "field 'mTvChainName'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    target.mRlChain = Utils.findRequiredViewAsType(source, R.id.rl_chain, "field 'mRlChain'", RelativeLayout.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    // tv_watch is the only view besides iv_close that gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_watch, "field 'mTvWatch' and method 'onBindClick'");
    target.mTvWatch = Utils.castView(view, R.id.tv_watch, "field 'mTvWatch'", TextView.class);
    view7f090bba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopWhaleEdit target = this.target;
    // Nulling this.target before anything else makes a repeat call fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvClose = null;
    target.mRlTitle = null;
    target.mTvAddressTitle = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mIvChain = null;
    target.mTvChainName = null;
    target.mIvSelect = null;
    target.mRlChain = null;
    target.mTvNameTitle = null;
    target.mEdName = null;
    target.mRlName = null;
    target.mTvWatch = null;

    // Removing the listeners also ends their hold on the popup through the captured target.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090bba.setOnClickListener(null);
    view7f090bba = null;
  }
}
