/*
 * Connects a WhaleListItemBean to its seven views by resource ID and releases them later. Each
 * binding object serves one unbind call.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class WhaleListItemBean_ViewBinding implements Unbinder {
  private WhaleListItemBean target;

  /**
   * Searches the target's own view tree for every ID.
   */
  public WhaleListItemBean_ViewBinding(WhaleListItemBean target) {
    this(target, target);
  }

  /**
   * Each required lookup fails with an exception naming the field when the ID is absent or the
   * view has another type. For example, it fails if the layout's rl_root is not a RelativeLayout.
   */
  public WhaleListItemBean_ViewBinding(WhaleListItemBean target, View source) {
    this.target = target;

    target.mIvToken = Utils.findRequiredViewAsType(source, R.id.iv_token, "field 'mIvToken'", ImageView.class);
    target.mTvTokenName = Utils.findRequiredViewAsType(source, R.id.tv_token_name, "field 'mTvTokenName'", TextView.class);
    target.mTvTokenAddress = Utils.findRequiredViewAsType(source, R.id.tv_token_address, "field 'mTvTokenAddress'", TextView.class);
    target.mTvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'mTvWalletName'", TextView.class);
    target.mTvWalletAddress = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'mTvWalletAddress'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mImgDex = Utils.findRequiredViewAsType(source, R.id.img_dex, "field 'mImgDex'", ImageView.class);
  }

  @Override
  public void unbind() {
    WhaleListItemBean target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException. The field resets
    // then drop the item's references to its views.
    this.target = null;

    target.mIvToken = null;
    target.mTvTokenName = null;
    target.mTvTokenAddress = null;
    target.mTvWalletName = null;
    target.mTvWalletAddress = null;
    target.mRlRoot = null;
    target.mImgDex = null;
  }
}
