/*
 * Binds the views of a TransferHistoryBean item, looking each one up by resource id, and releases
 * them again. The constructor fills the target's view fields, checking each view's class. unbind
 * later sets all of those fields back to null. One binding object serves one target, and unbind
 * may run only once per binding.
 */
package com.FenroTix.io.itemBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class TransferHistoryBean_ViewBinding implements Unbinder {
  /**
   * Held until unbind, so a second unbind call can tell that the bindings were already released.
   */
  private TransferHistoryBean target;

  /**
   * Uses the target itself as the view to search, which compiles only because TransferHistoryBean
   * is a View; the target's layout must already hold every id looked up below.
   */
  public TransferHistoryBean_ViewBinding(TransferHistoryBean target) {
    this(target, target);
  }

  /**
   * Each lookup searches source for the id and checks the view's class; a missing id or a view of
   * another type makes findRequiredViewAsType throw, naming the field from its description string,
   * and the first failure stops binding of the fields after it.
   */
  public TransferHistoryBean_ViewBinding(TransferHistoryBean target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvN1 = Utils.findRequiredViewAsType(source, R.id.tv_n1, "field 'mTvN1'", TextView.class);
    target.mTvOnePrice = Utils.findRequiredViewAsType(source, R.id.tv_onePrice, "field 'mTvOnePrice'", TextView.class);
    target.mTvN2 = Utils.findRequiredViewAsType(source, R.id.tv_n2, "field 'mTvN2'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mTvN4 = Utils.findRequiredViewAsType(source, R.id.tv_n4, "field 'mTvN4'", TextView.class);
    target.mTvOnePriceU = Utils.findRequiredViewAsType(source, R.id.tv_onePrice_u, "field 'mTvOnePriceU'", TextView.class);
    target.mTvN5 = Utils.findRequiredViewAsType(source, R.id.tv_n5, "field 'mTvN5'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    // mLlRoot is bound as a RelativeLayout, so the view with id ll_root must be a RelativeLayout
    // or the type check fails.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mProgressStatus = Utils.findRequiredViewAsType(source, R.id.progress_status, "field 'mProgressStatus'", ProgressBar.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  /**
   * Clears this.target before the fields, so a second unbind finds null and throws
   * IllegalStateException instead of clearing again; afterwards every bound field on the target is
   * null and dereferencing one throws NullPointerException.
   */
  @Override
  public void unbind() {
    TransferHistoryBean target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvN1 = null;
    target.mTvOnePrice = null;
    target.mTvN2 = null;
    target.mTvCount = null;
    target.mLl1 = null;
    target.mTvN4 = null;
    target.mTvOnePriceU = null;
    target.mTvN5 = null;
    target.mTvAmount = null;
    target.mLl2 = null;
    target.mLlStatus = null;
    target.mLlRoot = null;
    target.mTvType = null;
    target.mProgressStatus = null;
    target.mIvTime = null;
    target.mTvCancel = null;
  }
}
