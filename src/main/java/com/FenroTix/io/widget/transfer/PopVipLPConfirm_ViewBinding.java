/*
 * Binds the views of a PopVipLPConfirm popup into its fields and forwards clicks on the close,
 * learn and add views to its onViewClicked. Those three clickable views are also kept in private
 * fields so that unbind can remove their listeners. unbind nulls every field and throws if it is
 * called twice.
 */
package com.FenroTix.io.widget.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopVipLPConfirm_ViewBinding implements Unbinder {
  /**
   * Target popup; unbind sets it to null, which makes any second unbind throw.
   */
  private PopVipLPConfirm target;

  /**
   * Kept only so that unbind can detach the listener; the two View fields below serve the same
   * purpose.
   */
  private View ivCloseView;

  private View tvToLearnView;

  private View tvToAddView;

  /**
   * Searches for views starting from the popup itself.
   */
  public PopVipLPConfirm_ViewBinding(PopVipLPConfirm target) {
    this(target, target);
  }

  /**
   * A missing id or a view of the wrong class makes the Utils lookup throw with the quoted field
   * name, so the layout ids and the popup's fields must match.
   */
  public PopVipLPConfirm_ViewBinding(final PopVipLPConfirm target, View source) {
    this.target = target;

    // Reused for each clickable view while it is cast, kept and given a listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops further clicks until the next frame, and it passes the view on
    // so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are cast in one step and are not kept, because unbind only needs to null
    // the target field.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'mIvImg1'", ImageView.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mRlImg'", RelativeLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_learn, "field 'mTvToLearn' and method 'onViewClicked'");
    target.mTvToLearn = Utils.castView(view, R.id.tv_to_learn, "field 'mTvToLearn'", TextView.class);
    tvToLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_add, "field 'mTvToAdd' and method 'onViewClicked'");
    target.mTvToAdd = Utils.castView(view, R.id.tv_to_add, "field 'mTvToAdd'", TextView.class);
    tvToAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopVipLPConfirm target = this.target;
    // A second unbind would otherwise call setOnClickListener on views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard catches any later call.
    this.target = null;

    // Dropping the target's references to its views lets them be collected while the popup object
    // may still be held elsewhere.
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mIvImg = null;
    target.mIvImg1 = null;
    target.mRlImg = null;
    target.mTvCount = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTvToLearn = null;
    target.mTvToAdd = null;

    // Removes the listeners, which hold the target, so the views no longer keep the popup
    // reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvToLearnView.setOnClickListener(null);
    tvToLearnView = null;
    tvToAddView.setOnClickListener(null);
    tvToAddView = null;
  }
}
