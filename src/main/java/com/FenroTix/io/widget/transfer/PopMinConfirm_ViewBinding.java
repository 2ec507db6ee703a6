/*
 * Wires the views of a PopMinConfirm popup into its fields and routes clicks from twelve views to
 * its single onViewClicked method. The two-argument constructor looks up each id under the source
 * view, casts it to the field's declared type and assigns it to the target. Views that also take
 * clicks are kept in private fields so that unbind can detach their listeners later. unbind nulls
 * every bound field on the target and every kept view, and it throws if it is called a second
 * time.
 */
package com.FenroTix.io.widget.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.warkiz.widget.IndicatorSeekBar;

public class PopMinConfirm_ViewBinding implements Unbinder {
  /**
   * Popup being bound; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private PopMinConfirm target;

  /**
   * Kept only so that unbind can remove the click listener set on it; each View field below serves
   * the same purpose for its own view.
   */
  private View ivCloseView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tv6View;

  private View tv7View;

  private View tv8View;

  private View tvNextView;

  private View tvAutoView;

  private View tvCustomView;

  /**
   * Uses the popup itself as the root to search for views, for when the popup is its own content
   * view.
   */
  public PopMinConfirm_ViewBinding(PopMinConfirm target) {
    this(target, target);
  }

  /**
   * Every lookup is required: if an id is missing under source, or a view is not of the expected
   * class, the Utils call throws an IllegalStateException naming the field in the quoted
   * description, so the layout and the popup's fields must stay in step.
   */
  public PopMinConfirm_ViewBinding(final PopMinConfirm target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the found view long enough to cast it, remember it
    // and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // reaches onViewClicked once; each clickable view passes itself so that the popup can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step and are not kept, because
    // unbind only needs to null the target field.
    target.mT1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 'mT1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv_2, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'mTv3' and method 'onViewClicked'");
    target.mTv3 = Utils.castView(view, R.id.tv_3, "field 'mTv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'mTv4' and method 'onViewClicked'");
    target.mTv4 = Utils.castView(view, R.id.tv_4, "field 'mTv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container lookups sit between the option rows, but each lookup is independent, so their
    // order does not matter.
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'mTv5' and method 'onViewClicked'");
    target.mTv5 = Utils.castView(view, R.id.tv_5, "field 'mTv5'", TextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'mTv6' and method 'onViewClicked'");
    target.mTv6 = Utils.castView(view, R.id.tv_6, "field 'mTv6'", TextView.class);
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "field 'mTv7' and method 'onViewClicked'");
    target.mTv7 = Utils.castView(view, R.id.tv_7, "field 'mTv7'", TextView.class);
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "field 'mTv8' and method 'onViewClicked'");
    target.mTv8 = Utils.castView(view, R.id.tv_8, "field 'mTv8'", TextView.class);
    tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSelect2 = Utils.findRequiredViewAsType(source, R.id.ll_select2, "field 'mLlSelect2'", LinearLayout.class);
    target.mT3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 'mT3'", TextView.class);
    // The time input and the seek bar are only bound; no listener is attached here, so any
    // handling of typing or sliding has to live in the popup.
    target.mEdTime = Utils.findRequiredViewAsType(source, R.id.ed_time, "field 'mEdTime'", EditText.class);
    target.mLlInputMin = Utils.findRequiredViewAsType(source, R.id.ll_input_min, "field 'mLlInputMin'", LinearLayout.class);
    target.mT4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 'mT4'", TextView.class);
    // The cast succeeds only if the layout declares this exact class or a subclass of it.
    target.mSeek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mSeek'", IndicatorSeekBar.class);
    // The next, auto and custom views follow the same pattern as the option rows: cast, keep and
    // route their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto, "field 'mTvAuto' and method 'onViewClicked'");
    target.mTvAuto = Utils.castView(view, R.id.tv_auto, "field 'mTvAuto'", TextView.class);
    tvAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'mTvCustom' and method 'onViewClicked'");
    target.mTvCustom = Utils.castView(view, R.id.tv_custom, "field 'mTvCustom'", TextView.class);
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mRlCustom = Utils.findRequiredViewAsType(source, R.id.rl_custom, "field 'mRlCustom'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  /**
   * Undoes the constructor so that the popup's views can be released; it must be called at most
   * once.
   */
  @Override
  public void unbind() {
    PopMinConfirm target = this.target;
    // Guards against a second call, because the kept views below would already be null and calling
    // setOnClickListener on them would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard.
    this.target = null;

    // Nulling the target's fields drops its references to the views even if the popup object
    // itself lives on.
    target.mIvClose = null;
    target.mT1 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mLlSelect = null;
    target.mTv5 = null;
    target.mTv6 = null;
    target.mTv7 = null;
    target.mTv8 = null;
    target.mLlSelect2 = null;
    target.mT3 = null;
    target.mEdTime = null;
    target.mLlInputMin = null;
    target.mT4 = null;
    target.mSeek = null;
    target.mTvNext = null;
    target.mTvAuto = null;
    target.mTvCustom = null;
    target.mLlType = null;
    target.mRlCustom = null;
    target.mTvTip = null;

    // Each anonymous listener holds the target, so removing them stops a view that outlives this
    // binding from keeping the popup reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvAutoView.setOnClickListener(null);
    tvAutoView = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
  }
}
