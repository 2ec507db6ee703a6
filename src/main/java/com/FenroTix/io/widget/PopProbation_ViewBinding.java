/*
 * Assigns PopProbation's content, title, know and buy views by id. Clicks on the know and buy
 * views go to onViewClicked through debouncing listeners, which drop a click arriving right after
 * another. unbind nulls all four fields, detaches both listeners, and throws if called a second
 * time. The two clickable views are also kept in this object's own fields, because unbind needs
 * them after the target's fields are cleared.
 */
package com.FenroTix.io.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopProbation_ViewBinding implements Unbinder {
  private PopProbation target;

  private View tvKnowView;

  private View tvToBuyView;

  public PopProbation_ViewBinding(PopProbation target) {
    this(target, target);
  }

  public PopProbation_ViewBinding(final PopProbation target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Lookup and cast are split because the same view fills mTvKnow and receives the listener.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'mTvKnow' and method 'onViewClicked'");
    target.mTvKnow = Utils.castView(view, R.id.tv_know, "field 'mTvKnow'", TextView.class);
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toBuy, "field 'mTvToBuy' and method 'onViewClicked'");
    target.mTvToBuy = Utils.castView(view, R.id.tv_toBuy, "field 'mTvToBuy'", TextView.class);
    tvToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopProbation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.mTvContent = null;
    target.mTvTitle = null;
    target.mTvKnow = null;
    target.mTvToBuy = null;

    // Each listener captures the final target parameter, so detaching it stops these views from
    // holding the popup.
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
    tvToBuyView.setOnClickListener(null);
    tvToBuyView = null;
  }
}
