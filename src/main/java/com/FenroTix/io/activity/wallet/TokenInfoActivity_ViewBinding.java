/*
 * Wires the token info screen's views into TokenInfoActivity through ButterKnife's Unbinder
 * contract. The constructor looks up each view under the given root, stores typed references in
 * the activity's fields, and attaches click listeners that all forward to the single onViewClicked
 * method, which must tell the views apart by ID. Each clickable view is also kept in a field here
 * so that unbind can later detach its listener. The binding must be created after the activity's
 * layout is set and unbound only once, after which the activity's view fields are null.
 */
package com.FenroTix.io.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.widget.CustomLineText;

public class TokenInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null the binding counts as cleared, so a second unbind throws.
   */
  private TokenInfoActivity target;

  /**
   * Kept only so unbind can remove the listener this constructor attached; the six View fields
   * below serve the same purpose.
   */
  private View view2131298389;

  private View view2131298387;

  private View view2131298388;

  private View view2131298384;

  private View view2131298241;

  private View view2131298330;

  private View view2131298121;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public TokenInfoActivity_ViewBinding(TokenInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TokenInfoActivity_ViewBinding(TokenInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the ID is absent from the layout;
    // the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", CustomLineText.class);
    view2131298389 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in, "field 'mTvIn' and method 'onViewClicked'");
    target.mTvIn = Utils.castView(view, R.id.tv_in, "field 'mTvIn'", CustomLineText.class);
    view2131298387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'mTvOut' and method 'onViewClicked'");
    target.mTvOut = Utils.castView(view, R.id.tv_out, "field 'mTvOut'", CustomLineText.class);
    view2131298388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fail, "field 'mTvFail' and method 'onViewClicked'");
    target.mTvFail = Utils.castView(view, R.id.tv_fail, "field 'mTvFail'", CustomLineText.class);
    view2131298384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound by type only and get no click listener.
    target.mVpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'mVpInfo'", ViewPager.class);
    target.mIvToken = Utils.findRequiredViewAsType(source, R.id.iv_token, "field 'mIvToken'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131298241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", ConstraintLayout.class);
    // tv_collection and tv_transfer are clickable but have no field in the activity; their
    // listener reference lives only in this class.
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    view2131298330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onViewClicked'");
    view2131298121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target locally before clearing the field, so the nulling below still reaches the
    // activity.
    TokenInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they no longer point into the view hierarchy after
    // unbinding.
    target.mTvAll = null;
    target.mTvIn = null;
    target.mTvOut = null;
    target.mTvFail = null;
    target.mVpInfo = null;
    target.mIvToken = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvCount = null;
    target.mTvPrice = null;
    target.mRlInfo = null;

    // Removes each stored listener, whose anonymous class holds the target, and then forgets the
    // view.
    view2131298389.setOnClickListener(null);
    view2131298389 = null;
    view2131298387.setOnClickListener(null);
    view2131298387 = null;
    view2131298388.setOnClickListener(null);
    view2131298388 = null;
    view2131298384.setOnClickListener(null);
    view2131298384 = null;
    view2131298241.setOnClickListener(null);
    view2131298241 = null;
    view2131298330.setOnClickListener(null);
    view2131298330 = null;
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
  }
}
