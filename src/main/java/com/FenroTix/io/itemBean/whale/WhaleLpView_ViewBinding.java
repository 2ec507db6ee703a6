/*
 * Connects a WhaleLpView to its eleven views by resource ID and releases them on unbind. A binding
 * can be unbound once.
 */
package com.FenroTix.io.itemBean.whale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class WhaleLpView_ViewBinding implements Unbinder {
  private WhaleLpView target;

  /**
   * Searches the target's own view tree for every ID.
   */
  public WhaleLpView_ViewBinding(WhaleLpView target) {
    this(target, target);
  }

  /**
   * Each lookup fails with an exception naming the field if the ID is missing or the view has
   * another type. The two LinearLayouts and the ConstraintLayout are checked the same way as the
   * TextViews. Here rl_root must be a ConstraintLayout, while WhaleListItemBean binds the same ID
   * as a RelativeLayout, so each layout file decides the type.
   */
  public WhaleLpView_ViewBinding(WhaleLpView target, View source) {
    this.target = target;

    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'mTvCount1'", TextView.class);
    target.mTvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'mTvCount2'", TextView.class);
    target.mLlCount1 = Utils.findRequiredViewAsType(source, R.id.ll_count1, "field 'mLlCount1'", LinearLayout.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mLlCount2 = Utils.findRequiredViewAsType(source, R.id.ll_count2, "field 'mLlCount2'", LinearLayout.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WhaleLpView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException. The
    // resets drop the item's references to its views.
    this.target = null;

    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvCount1 = null;
    target.mTvCount2 = null;
    target.mLlCount1 = null;
    target.mTvName1 = null;
    target.mTvName2 = null;
    target.mLlCount2 = null;
    target.mTvGold = null;
    target.mTvAddress = null;
    target.mRlRoot = null;
  }
}
