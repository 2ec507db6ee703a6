/*
 * Connects a PopKlineControl to its layout. The constructor looks up thirteen views by id and
 * stores twelve of them in the target's fields: eleven switches and one text view. It routes
 * clicks on all thirteen through debouncing listeners to the target's single onViewClicked
 * handler. Each looked-up view is also kept in a private field here so that unbind can later
 * detach its listener. unbind is meant to run once after binding; it clears the target's fields,
 * removes every listener and drops the held views, and a second call throws.
 */
package com.FenroTix.io.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class PopKlineControl_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private PopKlineControl target;

  /**
   * Each of these view fields keeps the raw view whose click listener this binding installed; they
   * exist only so unbind can reach those views again.
   */
  private View mSwMainView;

  private View mSwHoneyView;

  private View mSwHotView;

  private View mSwVerView;

  private View mSwEnableView;

  private View mSwTransferView;

  private View mSwTransferAdView;

  private View mSwPoolAdView;

  private View mSwPoolView;

  private View mSwDeleteView;

  private View mSwHotDismissView;

  private View mTvLpView;

  /**
   * The remove text view is wired for clicks but is never assigned to a field on the target, so
   * this is the only reference to it.
   */
  private View mTvRemoveView;

  /**
   * Uses the target itself as the root in which ids are searched, so the target must already hold
   * its inflated layout.
   */
  public PopKlineControl_ViewBinding(PopKlineControl target) {
    this(target, target);
  }

  /**
   * Views are searched under source; a missing id or a view of the wrong class makes the lookup
   * throw, and the quoted text names the field or method that needed it.
   */
  public PopKlineControl_ViewBinding(final PopKlineControl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sw_main, "field 'mSwMain' and method 'onViewClicked'");
    target.mSwMain = Utils.castView(view, R.id.sw_main, "field 'mSwMain'", SwitchCompat.class);
    mSwMainView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap yields one onViewClicked call; the target tells the views
    // apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_honey, "field 'mSwHoney' and method 'onViewClicked'");
    target.mSwHoney = Utils.castView(view, R.id.sw_honey, "field 'mSwHoney'", SwitchCompat.class);
    mSwHoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_hot, "field 'mSwHot' and method 'onViewClicked'");
    target.mSwHot = Utils.castView(view, R.id.sw_hot, "field 'mSwHot'", SwitchCompat.class);
    mSwHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_ver, "field 'mSwVer' and method 'onViewClicked'");
    target.mSwVer = Utils.castView(view, R.id.sw_ver, "field 'mSwVer'", SwitchCompat.class);
    mSwVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_enable, "field 'mSwEnable' and method 'onViewClicked'");
    target.mSwEnable = Utils.castView(view, R.id.sw_enable, "field 'mSwEnable'", SwitchCompat.class);
    mSwEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_transfer, "field 'mSwTransfer' and method 'onViewClicked'");
    target.mSwTransfer = Utils.castView(view, R.id.sw_transfer, "field 'mSwTransfer'", SwitchCompat.class);
    mSwTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_transfer_ad, "field 'mSwTransferAd' and method 'onViewClicked'");
    target.mSwTransferAd = Utils.castView(view, R.id.sw_transfer_ad, "field 'mSwTransferAd'", SwitchCompat.class);
    mSwTransferAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_pool_ad, "field 'mSwPoolAd' and method 'onViewClicked'");
    target.mSwPoolAd = Utils.castView(view, R.id.sw_pool_ad, "field 'mSwPoolAd'", SwitchCompat.class);
    mSwPoolAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_pool, "field 'mSwPool' and method 'onViewClicked'");
    target.mSwPool = Utils.castView(view, R.id.sw_pool, "field 'mSwPool'", SwitchCompat.class);
    mSwPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_delete, "field 'mSwDelete' and method 'onViewClicked'");
    target.mSwDelete = Utils.castView(view, R.id.sw_delete, "field 'mSwDelete'", SwitchCompat.class);
    mSwDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_hot_dismiss, "field 'mSwHotDismiss' and method 'onViewClicked'");
    target.mSwHotDismiss = Utils.castView(view, R.id.sw_hot_dismiss, "field 'mSwHotDismiss'", SwitchCompat.class);
    mSwHotDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lp, "field 'mTvLp' and method 'onViewClicked'");
    target.mTvLp = Utils.castView(view, R.id.tv_lp, "field 'mTvLp'", TextView.class);
    mTvLpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached and no cast is done, because the target has no field for this
    // view; any view class is accepted.
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onViewClicked'");
    mTvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopKlineControl target = this.target;
    // The target is nulled right after this check, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, target code that still touches these switches or the text view sees null, so
    // such code needs null checks if it can run after unbind.
    target.mSwMain = null;
    target.mSwHoney = null;
    target.mSwHot = null;
    target.mSwVer = null;
    target.mSwEnable = null;
    target.mSwTransfer = null;
    target.mSwTransferAd = null;
    target.mSwPoolAd = null;
    target.mSwPool = null;
    target.mSwDelete = null;
    target.mSwHotDismiss = null;
    target.mTvLp = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the target; left attached, they would keep the popup reachable from its views.
    mSwMainView.setOnClickListener(null);
    mSwMainView = null;
    mSwHoneyView.setOnClickListener(null);
    mSwHoneyView = null;
    mSwHotView.setOnClickListener(null);
    mSwHotView = null;
    mSwVerView.setOnClickListener(null);
    mSwVerView = null;
    mSwEnableView.setOnClickListener(null);
    mSwEnableView = null;
    mSwTransferView.setOnClickListener(null);
    mSwTransferView = null;
    mSwTransferAdView.setOnClickListener(null);
    mSwTransferAdView = null;
    mSwPoolAdView.setOnClickListener(null);
    mSwPoolAdView = null;
    mSwPoolView.setOnClickListener(null);
    mSwPoolView = null;
    mSwDeleteView.setOnClickListener(null);
    mSwDeleteView = null;
    mSwHotDismissView.setOnClickListener(null);
    mSwHotDismissView = null;
    mTvLpView.setOnClickListener(null);
    mTvLpView = null;
    mTvRemoveView.setOnClickListener(null);
    mTvRemoveView = null;
  }
}
